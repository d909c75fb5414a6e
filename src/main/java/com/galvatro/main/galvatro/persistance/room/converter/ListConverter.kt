/*
 * Lets Room store a string list as one comma-joined text column.
 */
package com.galvatro.main.galvatro.persistance.room.converter

import androidx.room.TypeConverter

class ListConverter {

    @TypeConverter
    fun fromList(hobbies: MutableList<String>?): String {
        return hobbies?.joinToString(",") ?: ""
    }

    @TypeConverter
    fun toList(data: String): List<String> {
        // Trailing empty items are dropped, so "" gives an empty list and "a,b," gives [a, b].
        return listOf(*data.split(",".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray())
    }
}
