/*
 * Turns a feed author into the stored user entity, and StreamUser itself adds nothing to
 * ProfileType. The conversion first builds one car label from the first vehicle, then copies the
 * profile fields. Along the way it turns null strings into empty ones and a missing location into
 * 0.0 coordinates.
 */
package com.galvatro.main.galvatro.models.dto

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.framework.Optional
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.utils.JoinStringBuilder
import java.io.Serializable

class StreamUser : ProfileType(), Serializable

internal fun StreamUser.toUserEntity() : UserEntity {

    // Only the first vehicle of a non-empty array is used, and a null or empty array falls back to
    // the footer string resource.
    val carName: String =
        Optional.ofNullable(this)
            .map { it.vehicles }
            .filter { it: Array<VehicleModel>? -> it != null && it.isNotEmpty() }
            .map {  it!!.get(0) }
            .map{ carModel ->
                JoinStringBuilder().run {
                    add(carModel.brand, " ")
                    add(carModel.number, " ")
                    // A vehicle without a region adds an empty string as its last part.
                    add(if (carModel.region != null) carModel.region.fullCode else "")
                    build()
                }
            }
            .orElse(GalvatroApp.getInstance().getString(R.string.footer))

    // Photos become the list of each photo's original value, or null when there are no photos.
    return UserEntity(
        0L,
        idUser = this.id,
        userName = name ?: "",
        gender = gender ?: "",
        avatarUrl = avatar?.sizeMin ?: "",
        isLiked = isLiked,
        status = status ?: "",
        age = age,
        photos = photos?.map { it.original!! }?.toList(),
        number = carName,
        isMe = isMe,
        relationId = relationId,
        isSympathy = isSympathy,
        isLikeAvailable = isLikeIsAvailable,
        excludeFromMap = isExcludeFromMap,
        isValidSubscribe = isSubscribeIsValid,
        isUnlim = isSubscribeIsValid,
        lat = point?.latitude ?: 0.0,
        lon = point?.longitude ?: 0.0,
        balance = this.balance,
        coinBalance = this.coinsBalance,
        inBlackList = isInBlacklist
    )
}
