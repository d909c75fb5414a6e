/*
 * Loads one stream post and its comments from the Room cache and the network API, and posts new
 * comments. Every source is reached through the GalvatroApp application component. loadComments
 * uses loadCommentsFromApi as its second stage, so a subscriber first gets the cached comment list
 * and then the fresh one. The fresh path also inserts each fetched comment into the comments DAO.
 * The insert records whether the post is the user's own.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments.interactor

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.persistance.room.entity.toViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.mapper.CommentMapper
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper.StreamMapper

import io.reactivex.Observable

class CommentInteractor {

    fun loadPost(idPost: String): Observable<StreamViewModel> {

        // Cached post first; on error fall back to the API
        return GalvatroApp.getInstance().applicationComponent.database.streamDao.getPostById(idPost)
            .map {
                it.toViewModel()
            }
            .toObservable()

            .onErrorResumeNext(
                GalvatroApp.instance.applicationComponent.api.getPostDetails(
                    idPost
                ).map { StreamMapper.mapToViewModel(it) })
    }

    fun loadComments(idPost: String, isMyPost: Boolean): Observable<List<CommentItemViewModel>> {
        // concat subscribes to the API stage only after the cached stage completes. If the cached
        // stage errors, the error ends the stream and the API is never queried.
        return Observable.concat(
            GalvatroApp.getInstance().applicationComponent.database.commentsDao.getAllCommentsForPost(idPost)
                .map { list -> list.map { CommentMapper.mapEntityToViewModel(it) }.toMutableList() }
                .toObservable(),
            loadCommentsFromApi(idPost, isMyPost)
        )

    }

    fun loadCommentsFromApi(idPost: String, isMyPost: Boolean): Observable<List<CommentItemViewModel>> {
        return GalvatroApp.getInstance().applicationComponent.api.getCommentsForPost(idPost, false)
            .map {
                // One DAO insert runs per comment, inside map, on whatever thread the API response
                // is delivered on. The mapped view model is what gets emitted.
                it.results.map { postModel ->
                    GalvatroApp.getInstance().applicationComponent.database.commentsDao.insert(
                        CommentMapper.mapToEntity(postModel, idPost, isMyPost)
                    )
                    CommentMapper.map(postModel, isMyPost)
                }
                    .toMutableList()
            }
    }


    fun sendComment(idPost: String, text: String): Observable<DefaultResponseType> {
        return GalvatroApp.getInstance().applicationComponent.api.addComment(idPost, text)
    }


}
