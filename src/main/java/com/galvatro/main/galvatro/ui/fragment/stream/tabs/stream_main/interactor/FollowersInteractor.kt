/*
 * Passes follow, unfollow and follower-list requests straight to the API. Each method returns the
 * API Observable unchanged, with no scheduler set, so the subscriber decides which thread runs the
 * request and which receives the result.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.models.dto.SearchPeopleType

import io.reactivex.Observable

/**
 * Wraps GalvatroApiService. The api is read from the application component at construction, so
 * GalvatroApp.instance must already be set up.
 */
class FollowersInteractor {

    val api: GalvatroApiService

    init {
        val comp = GalvatroApp.instance.applicationComponent
        api = comp.api
    }

    fun followUser(userId: Long): Observable<DefaultResponseType> {
        return api.followUser(userId)
    }

    fun unfollowUser(userId: Long): Observable<DefaultResponseType> {
        return api.unfollowUser(userId)
    }

    /**
     * Both list requests pass true to the API, and the result comes back as a SearchPeopleType.
     */
    fun getMyFollowers(): Observable<SearchPeopleType> {
        return api.getMyFollowers(true)
    }

    fun getUsersIFollow() : Observable<SearchPeopleType>{
        return api.getUsersIFollow(true)
    }
}
