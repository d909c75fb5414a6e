/*
 * Relays stream events between the parts that hold a shared instance: whole post updates on one
 * channel and (post id, liked) pairs on the other. Both are PublishSubjects, so a subscriber gets
 * only events emitted after it subscribes, and nothing is replayed.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StreamObserver {

    private val publishSubject: PublishSubject<StreamViewModel> = PublishSubject.create()

    private val likeSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()

    fun observe(): Observable<StreamViewModel> {
        return publishSubject
    }

    fun observeLike(): Observable<Pair<String, Boolean>> {
        return likeSubject
    }

    fun updatePost(post: StreamViewModel) {
        return publishSubject.onNext(post)
    }

    fun updateLike(idPost: String, isLiked: Boolean) {
        likeSubject.onNext(Pair(idPost, isLiked))
    }
}
