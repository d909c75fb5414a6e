/*
 * Returns the message list from the model and keeps the last list it emitted in memory, so later
 * requests can show that list before fresh data arrives.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.models.MessagesModel
import com.galvatro.main.galvatro.models.dto.MessagesListType

import io.reactivex.Observable

class MessagesRepository {

    private val messagesModel = MessagesModel()
    private var messagesListType: MessagesListType? = null

    @JvmOverloads
    fun getMessageList(cached: Boolean = true): Observable<MessagesListType> {
        val apiObservable = messagesModel.messageList

        // The first call always takes the network path because nothing is cached yet, and passing
        // false skips the cache on later calls too.
        return if (cached && messagesListType != null) {
            // emit the cached list first, then the fresh one
            val cachedObservable = Observable.just(messagesListType!!)
            // concat subscribes to the API only after the cached item completes, so the cache is
            // rewritten with the old list and then replaced by the fresh one.
            Observable.concat(cachedObservable, apiObservable)
                .doOnNext { messagesListType = it }
        } else {
            apiObservable
                    .doOnNext { messagesListType = it }
        }
    }
}
