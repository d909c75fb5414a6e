/*
 * Converts stream records of type StreamResultType into three view-model shapes (item, poll item
 * and full stream entry), and provides two label helpers for a user's vehicle and a name with age.
 * The three mappers build the same meta label: the creation time as HH:mm, then ", " and a
 * distance when the user's distance is positive. The object keeps no state, so its functions can
 * be called in any order. Only getNumber depends on app context, because its fallback text comes
 * from resources through the GalvatroApp instance.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.framework.Optional
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.models.dto.StreamResultType
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.utils.JoinStringBuilder
import com.galvatro.main.galvatro.utils.TimeUtils.timeISOConvert

object StreamMapper {
    fun map(streamResultType: StreamResultType): StreamItemViewModel {

        // The filter drops zero and negative distances, so orElse yields null and the meta label
        // shows only the time; a positive distance is divided by 1000 and given a " km" suffix.
        val distance = Optional.ofNullable(streamResultType)
                .map(StreamResultType::user)
                .map { it?.distance }
                .filter { it!! > 0 }
                .map { "${it!! / 1000} km" }
                .orElse(null)

        // A missing created time is passed to timeISOConvert as an empty string. Missing user name
        // and avatar become empty strings, while the image URL and link stay nullable.
        val streamItemViewModel = StreamItemViewModel(
                streamResultType.id,
                streamResultType.user,
                streamResultType.user?.name ?: "",
                streamResultType.user?.avatar?.sizeMin ?: "",
                streamResultType.liked,
                streamResultType.content,
                streamResultType.image?.original,
                streamResultType.link,
                streamResultType.commentsCount.toString(),
                "${timeISOConvert(streamResultType.created?:"", "HH:mm")}${if(distance != null)", " + distance else ""}",
                streamResultType.likesCount.toString()
        )

        return streamItemViewModel
    }

    fun mapPoll(streamResultType: StreamResultType): StreamPollViewModel {

        val distance = Optional.ofNullable(streamResultType)
                .map(StreamResultType::user)
                .map { it?.distance }
                .filter { it!! > 0 }
                .map { "${it!! / 1000} km" }
                .orElse(null)

        // poll is force-unwrapped, so calling this on a result with a null poll throws a
        // NullPointerException; only poll results should reach it.
        val streamItemViewModel = StreamPollViewModel(
                streamResultType.id,
                streamResultType.user,
                streamResultType.user?.name ?: "",
                streamResultType.user?.avatar?.sizeMin ?: "",
                streamResultType.liked,
                streamResultType.content,
                streamResultType.image?.original,
                streamResultType.commentsCount.toString(),
                "${timeISOConvert(streamResultType.created?:"", "HH:mm")}${if(distance != null)", " + distance else ""}",
                streamResultType.likesCount.toString(),
                streamResultType.poll!!
        )

        return streamItemViewModel
    }

    fun mapToViewModel(streamResultType: StreamResultType): StreamViewModel {
        streamResultType.user?.name

        val distance = Optional.ofNullable(streamResultType)
                .map(StreamResultType::user)
                .map { it?.distance }
                .filter { it!! > 0 }
                .map { "${it!! / 1000} km" }
                .orElse(null)

        // Username, followed by the age when it is known
        val age = streamResultType.user?.age ?: 0
        // For example, username "ann" with age 30 gives "ann, 30", while a null or zero age gives
        // just "ann".
        val userName = if (age > 0) "${streamResultType.user?.username ?: ""}, $age" else streamResultType.user?.username ?: ""

        // Unlike map, every nullable count, text and flag is replaced with 0, "" or false, and
        // missing image dimensions become 0. Only link is passed on as nullable.
        return StreamViewModel(streamResultType.id,
                streamResultType.user?.id ?: 0,
                userName,
                streamResultType.likesCount ?: 0,
                streamResultType.content ?: "",
                streamResultType.image?.original ?: "",
                streamResultType.liked ?: false,
                streamResultType.commentsCount ?: 0,
                streamResultType.link,
                "${timeISOConvert(streamResultType.created?:"", "HH:mm")}${if(distance != null)", " + distance else ""}",
                streamResultType.user?.avatar?.sizeMin ?: "",
                streamResultType.image?.sizes?.original?.height ?: 0,
                streamResultType.image?.sizes?.original?.width ?: 0,
                streamResultType.user?.iFollowed ?: false,
                streamResultType.user?.meFollowed ?: false)
    }

    fun getNumber(user: ProfileType): String {
        // Only the first vehicle is used. A null user, a null vehicle list or an empty vehicle
        // list falls back to the R.string.footer resource text.
        return Optional.ofNullable(user)
                .map { it.vehicles }
                .filter { it != null && it.isNotEmpty() }
                .map { it!![0] }
                .map {vehicleType ->
                    val builder = JoinStringBuilder()
                    builder.add(vehicleType.brand, " ")
                    builder.add(vehicleType.number, " ")
                    // A vehicle with no region adds an empty part instead of fullCode.
                    builder.add(if (vehicleType.region != null) vehicleType.region.fullCode else "")
                    builder.build()
                }.orElse(GalvatroApp.getInstance().getString(R.string.footer))
    }

    fun getName(userName: String, age: Int): String {

        val builder = StringBuilder(userName)
        // Gives the same format as the userName built in mapToViewModel. An age of zero or less
        // leaves the name unchanged, so "ann" with age 0 stays "ann".
        if (age > 0) {
            builder.append(", ")
            builder.append(age)
        }
        return builder.toString()
    }
}
