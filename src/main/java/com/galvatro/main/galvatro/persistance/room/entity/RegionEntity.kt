/*
 * Room row for one region, holding a numeric region id plus descriptive text columns that default
 * to empty strings.
 */
package com.galvatro.main.galvatro.persistance.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "regions")
data class RegionEntity(
    @PrimaryKey(autoGenerate = true) var _id: Long = 0,
    @ColumnInfo(name = "id_region") var idRegion: Int = 0,
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "code") var code: String = "",
    @ColumnInfo(name = "logo") var logo: String = "",
    @ColumnInfo(name = "image") var image: String = "",
    @ColumnInfo(name = "capital") var capital: String = "",
    @ColumnInfo(name = "codes") var codes: String = "",
    @ColumnInfo(name = "location") var location: String = "",
    @ColumnInfo(name = "description") var description: String = "",
    @ColumnInfo(name = "wiki") var wiki: String = "",
    @ColumnInfo(name = "area") var area: String = ""
)
