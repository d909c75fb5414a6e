/*
 * Supplies region lists and single regions, with the Room DAO acting as a cache in front of the
 * API. getRegionsFromApi writes every successful response into the database, so both the
 * cache-miss path and the background refresh update what later queries read.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.repository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.RegionCountryType
import com.galvatro.main.galvatro.persistance.room.entity.RegionEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RegionsRepository {

    /**
     * A non-empty cache is returned at once while a refresh runs on the io scheduler with its
     * errors ignored; an empty cache or any upstream error falls back to the first API response,
     * converted to entities.
     */
    fun getRegions(): Single<List<RegionEntity>> {
        return GalvatroApp.getInstance().applicationComponent.database.regionsDao.regions
                .filter { it.isNotEmpty() }
                .doOnSuccess {
                    // Cached regions are returned; refresh them from the API in the background
                    getRegionsFromApi()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({}, { })
                }
                .switchIfEmpty(getRegionsFromApi().map { it.toEntityList() }.firstOrError())
                .onErrorResumeNext(getRegionsFromApi().map { it.toEntityList() }.firstOrError())
    }

    fun getRegionsFromApi(): Observable<List<RegionCountryType>> {
        return GalvatroApp.getInstance().applicationComponent.api.regions
                .map { it.results!! }
                .doOnNext {
                    val db = GalvatroApp.getInstance().applicationComponent.database.regionsDao
                    db.insertAll(it.toEntityList())
                }
                .doOnError { e -> e.printStackTrace() }
    }

    fun searchRegion(keyword: String): Single<List<RegionEntity>> {
        // The keyword is wrapped in percent signs, so "rus" is passed to the DAO as "%rus%".
        return GalvatroApp.getInstance().applicationComponent.database.regionsDao.searchRegion("%" + keyword + "%")
    }

    fun getRegionById(id: Int): Single<RegionEntity> {
        return GalvatroApp.getInstance().applicationComponent.database.regionsDao.getRegion(id)
    }

}
