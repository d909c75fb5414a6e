/*
 * Serves the message list from a preference-stored copy and from the API. Fetching page zero
 * overwrites that copy, so it only ever holds the first page.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.interactor

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.MessagesListType
import io.reactivex.Observable

class MessagesInteractor {

    private val api = GalvatroApp.instance.applicationComponent.api

    /**
     * Emits the stored list if one exists, then completes; with nothing stored it completes
     * without emitting.
     */
    private fun readFromCache() : Observable<MessagesListType> = Observable.create { e ->
        GalvatroApp.getInstance().applicationComponent.preferenceHelper.getMessages()?.let {
            e.onNext(it)
        }
        e.onComplete()
    }

    fun loadFromNetwork(page: Int = 0) : Observable<MessagesListType> =
            (if (page == 0) api.getMessageList() else api.getMessageList(page)).doOnNext {
                // only the first page is cached
                if (page == 0)
                    GalvatroApp.getInstance().applicationComponent.preferenceHelper.saveMessages(it)
            }

    fun loadCached() : Observable<MessagesListType> {
        // concat subscribes to the network only after the cache completes, so any stored list
        // arrives before the fresh one.
        return Observable.concat(readFromCache(), loadFromNetwork())
    }
}
