/*
 * Loads stream pages from the remote API and turns each response into a StreamEntityResult of
 * StreamEntity rows. Only the first page of the ordinary stream is written to the local stream
 * table. That cached copy can be shown first and is then followed by fresh data from the network.
 * The own-posts and followers streams are not cached. Instead, they store the author of each post
 * in the user table. Each paged method takes only the first response as a Single, and an empty
 * response fails with an error.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import android.content.Context

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.dto.StreamType
import com.galvatro.main.galvatro.models.dto.toStreamEntity
import com.galvatro.main.galvatro.models.dto.toUserEntity
import com.galvatro.main.galvatro.persistance.room.dao.StreamDao
import com.galvatro.main.galvatro.persistance.room.entity.StreamEntity

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class StreamInteractor(val context: Context){
    private val api: GalvatroApiService = GalvatroApp.instance.applicationComponent.api
    private val db: StreamDao = GalvatroApp.instance.applicationComponent.database.streamDao

    /**
     * Emits the cached rows, marked fromCache = true, and then the network result for the first
     * page of the ordinary stream. A subscriber therefore gets two items, one after the other.
     */
    fun loadFromCache(): Flowable<StreamEntityResult> = loadFromDb().map { StreamEntityResult(results = it, fromCache = true) }
            .concatWith(loadStream())

    fun loadStream(fromCountry: Boolean = false, page: String? = null): Single<StreamEntityResult> {
        // A null page is sent as an empty string, so the API is asked for its first page.
        return api.getUserStream(fromCountry, page ?: "")
                .map {
                    StreamEntityResult(next = it.next,
                            previous = it.previous,
                            results = it.results?.map { streamResultsType ->
                                toStreamEntity(streamResultsType, page)
                            })
                }
                .doOnNext {
                    // Only the first, non-country page replaces the cache. The cached copy
                    // therefore always matches what loadFromCache shows before the network result
                    // arrives.
                    if (!fromCountry && page.isNullOrEmpty()) {
                        writeToDb(it.results)
                    }
                }
                .firstOrError()
    }

    fun loadMyPosts(page: String? = null): Single<StreamEntityResult> {
        return api.getOwnUserStream(true, page ?: "")
                .doOnNext { streamType ->
                    streamType.results?.forEach { streamResultsType ->
                        streamResultsType.user?.let {
                            // Authors are stored before mapping, so a post's user is in the
                            // database even if the later mapping fails.
                            GalvatroApp.getInstance().applicationComponent.database.userDao.insert(it.toUserEntity())
                        }

                    }
                }
                .map {
                    StreamEntityResult(next = it.next,
                            previous = it.previous,
                            results = it.results?.map { streamResultsType ->
                                toStreamEntity(streamResultsType, page)
                            })
                }
                .firstOrError()
    }

    fun loadFollowersStream(page: String? = null): Single<StreamEntityResult> {
        return api.getFollowersStream(true, page ?: "")
                .doOnNext { streamType ->
                    streamType.results?.forEach { streamResultsType ->
                        streamResultsType.user?.let {
                            GalvatroApp.getInstance().applicationComponent.database.userDao.insert(it.toUserEntity())
                        }

                    }
                }
                .map {
                    StreamEntityResult(next = it.next,
                            previous = it.previous,
                            results = it.results?.map { streamResultsType ->
                                toStreamEntity(streamResultsType, page)
                            })
                }
                .firstOrError()
    }

    fun getStreamByUserId(userId: String, page: String? = null): Observable<StreamType> {
        // Unlike the other loaders, this passes page through unchanged, including null, and
        // returns the raw response without mapping or firstOrError.
        return api.getStremByUserId(userId, page)
    }

    private fun writeToDb(list: List<StreamEntity>?) {
        // A null or empty response leaves the previous cache untouched rather than clearing it.
        if (list.isNullOrEmpty()) return
        db.updateStream(list)
    }

    /**
     * A read error becomes an empty list, so loadFromCache still goes on to the network load
     * instead of failing.
     */
    private fun loadFromDb(page: String? = null): Single<List<StreamEntity>> =
            db.getPostsByPage(page ?: "")
                    .onErrorReturn { emptyList<StreamEntity>() }

}
