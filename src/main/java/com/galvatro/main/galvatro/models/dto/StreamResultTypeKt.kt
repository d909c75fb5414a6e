/*
 * Converts a feed post into the Room entity used for local storage. It flattens the nested user
 * and image into plain fields and turns missing values into empty strings, 0 or false. The JvmName
 * annotations let Java code call the conversion as StreamResultTypeKt.streamResultToStreamEntity.
 */
@file:JvmName("StreamResultTypeKt")

package com.galvatro.main.galvatro.models.dto

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity
import com.galvatro.main.galvatro.utils.LentaImageProcessor
import com.galvatro.main.galvatro.utils.TimeUtils
import com.galvatro.main.galvatro.utils.getScreenWidth

fun StreamResultType.toStreamEntity(page: String?): StreamEntity {
    val distance = user?.distance
    // A null, zero or negative distance gives an empty suffix, so the time text then ends in a
    // bare space after the HH:mm part.
    val distanceString = if (distance != null && distance > 0) "${distance / 1000} km" else ""
    val displaySize = getScreenWidth(GalvatroApp.instance.applicationContext)
    val originalWidth = image?.sizes?.original?.width ?: 0
    val originalHeight = image?.sizes?.original?.height ?: 0
    // The screen width and the original size go to LentaImageProcessor. A missing size is passed
    // as 0 by 0, and the pair it returns fills the entity's two size fields.
    val imageSize = LentaImageProcessor.resizeImage(displaySize, originalWidth, originalHeight)
    val time = "${TimeUtils.timeISOConvert(created ?: "", "HH:mm")} $distanceString"
    // First argument is the local row id, assigned by the database
    return StreamEntity(
            0L,
            id,
            user?.id ?: 0,
            user?.name ?: "",
            user?.avatar?.sizeMin ?: "",
            user?.age ?: 0,
            this.liked,
            content ?: "",
            image?.original ?: "",
            link,
            this.commentsCount,
            time,
            this.likesCount,
            page ?: "",
            imageSize.first,
            imageSize.second,
            user?.iFollowed ?: false,
            user?.meFollowed ?: false)
}

/**
 * A plain-function form of the extension with its own JVM name, for callers that cannot use
 * extension syntax.
 */
@JvmName("streamResultToStreamEntity")
fun toStreamEntity(streamResultType: StreamResultType, page: String?): StreamEntity =
        streamResultType.toStreamEntity(page)
