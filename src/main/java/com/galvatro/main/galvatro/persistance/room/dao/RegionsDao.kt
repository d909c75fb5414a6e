/*
 * Room access to the regions table: bulk inserts replace on primary-key conflict, reads return
 * Singles, and removeAll empties the table.
 */
package com.galvatro.main.galvatro.persistance.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity

import io.reactivex.Single

@Dao
interface RegionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(regions: List<RegionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg regions: RegionEntity)

    @get:Query("SELECT * FROM regions")
    val regions: Single<List<RegionEntity>>

    /**
     * Compares name by plain equality, so only exact full-name matches come back, not partial
     * ones.
     */
    @Query("SELECT * FROM regions WHERE name = :keyword")
    fun searchRegion(keyword: String): Single<List<RegionEntity>>

    /**
     * Looks up by id_region, not by the generated _id key.
     */
    @Query("SELECT * FROM regions WHERE id_region = :id")
    fun getRegion(id: Int): Single<RegionEntity>

    @Query("DELETE FROM regions")
    fun removeAll()
}
