/*
 * Lets Room store a StreamLink as a Gson JSON string.
 */
package com.galvatro.main.galvatro.persistance.room.converter

import androidx.room.TypeConverter
import com.galvatro.main.galvatro.models.dto.StreamLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StreamLinkConverter {
    var gson = Gson()

    @TypeConverter
    fun fromStreamLink(streamLink: StreamLink?): String {
        // A null link is saved as an empty string rather than null.
        return streamLink?.let {
            gson.toJson(it)
        } ?: ""
    }

    @TypeConverter
    fun toStreamLink(data: String?): StreamLink? {
        // Null or empty text maps back to null, so a null link survives the round trip.
        return if (data.isNullOrEmpty()) null else {
            val listType = object : TypeToken<StreamLink>() {}.type
            gson.fromJson(data, listType)
        }
    }
}
