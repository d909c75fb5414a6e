/*
 * Wraps the shared API service for gift calls. The constructor takes the service from the
 * application component. Each method returns the service's Observable as it is, without adding
 * schedulers, so callers pick threads and subscribe.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.models.gifts.GiftCatalogResponse
import com.galvatro.main.galvatro.models.gifts.GiftPack
import com.galvatro.main.galvatro.models.gifts.GiftSendResponse

import io.reactivex.Observable

class GiftRepository {
    val api: GalvatroApiService

    init {
        val galvatroApp = GalvatroApp.getInstance()
        val component = galvatroApp.applicationComponent
        // `!!` throws if the component has no API yet, so construct this only after the
        // application component is set up.
        api = component.api!!
    }

    fun getGiftCatalog(page: Int): Observable<GiftCatalogResponse> {
        // Page size is fixed at 6 items for every catalog request.
        return api.getGiftCatalog(page, 6)
    }

    fun getGiftPackById(id: Int): Observable<GiftPack> {
        return api.getGiftPack(id)
    }

    fun sendGift(userId: Int, giftId: Int, comment: String? = null): Observable<GiftSendResponse> {
        return when {
            // A null, empty or whitespace-only comment such as "  " uses the plain send call, and
            // any other text uses the call that carries it.
            comment.isNullOrBlank() -> api.sendGift(giftId, userId)
            else -> api.sendGiftWithComment(giftId, userId, comment)
        }
    }
}
