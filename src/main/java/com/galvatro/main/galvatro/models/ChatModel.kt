/*
 * Loads and sends chat messages for one relation through the shared API service, keeping the first
 * page of each relation in the preference-backed cache. Loading page 0 refreshes that cache, and
 * loadCached pairs a cache read with a fresh first-page load; getMessages and both sendMessage
 * overloads go to the server without touching the cache.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.dto.ChatMessageListType
import com.galvatro.main.galvatro.models.dto.ChatMessageType

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

    @Suppress("SpellCheckingInspection")
    class ChatModel {
        val api: GalvatroApiService =
                GalvatroApp.getInstance().applicationComponent.api

       /**
        * Emits the stored list only when one exists, then always completes, so a relation with no
        * cached messages yields an empty stream rather than a null item.
        */
       private fun readFromCache(relationId: Int): Observable<ChatMessageListType> {
            return Observable.create {
                val messages = GalvatroApp.getInstance().applicationComponent.preferenceHelper.getChatMessages(relationId)

                messages?.let { m ->
                    it.onNext(m)
                }
                it.onComplete()
            }
        }

        /**
         * Page 0 uses getMessagesNew and overwrites the cache with each list it emits; any other
         * page uses the paged endpoint and leaves the cache alone, so the cache holds only the
         * newest page.
         */
        fun loadFromNetwork(relationId: Int, page: Int = 0): Observable<ChatMessageListType> {
            val call = if (page == 0) api.getMessagesNew(relationId) else api.getMessagesNewWithPage(relationId, page)
            return call.doOnNext { m: ChatMessageListType ->
                if (page == 0) GalvatroApp.getInstance()
                    .applicationComponent
                    .preferenceHelper.saveChatMessages(relationId, m)
            }
        }

        // Emits cached messages first, then the first page from the network
        fun loadCached(relationId: Int): Observable<ChatMessageListType> {
            // concat subscribes to the network only after the cache source completes, so with an
            // empty cache the network page is the only emission.
            return Observable.concat(
                    readFromCache(relationId),
                    loadFromNetwork(relationId)
            )
        }

        fun getMessages(relationId: Int, page: Int): Observable<ChatMessageListType> {
            return GalvatroApp
                    .getInstance()
                    .applicationComponent
                    .api
                    .getMessagesNewWithPage(relationId, page)
        }

        fun sendMessage(relationId: Int, text: String): Observable<ChatMessageType> {
            return GalvatroApp
                    .getInstance()
                    .applicationComponent
                    .api
                    .sendMessageNew(relationId, text)
        }

        /**
         * Uploads the file as a multipart part named file, keeping its original file name, and
         * sends null in place of the message text.
         */
        fun sendMessage(relationId: Int, file: File): Observable<ChatMessageType> {
            val mediaType = MediaType.parse("multipart/form-data")
            val requestFile = RequestBody.create(mediaType, file)
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

            return GalvatroApp
                    .getInstance()
                    .applicationComponent
                    .api
                    .sendMessageNew(relationId, null, body)
        }

    }
