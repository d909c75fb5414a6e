/*
 * Likes and unlikes a post through the application component's API service and returns a
 * Completable. ignoreElements drops any emitted values, so callers only see completion or an
 * error.
 */
package com.galvatro.main.galvatro.respository.stream

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService

import io.reactivex.Completable

class ManagePostRepository {


    private val api: GalvatroApiService =
            GalvatroApp.getInstance().applicationComponent.api


    fun likePost(postId: String): Completable {
        return GalvatroApp.getInstance().applicationComponent
                .api
                .likePost(postId)
                .ignoreElements()
    }


    fun unlikePost(postId: String): Completable {
        return GalvatroApp.getInstance().applicationComponent
                .api
                .unlikePost(postId)
                .ignoreElements()
    }
}
