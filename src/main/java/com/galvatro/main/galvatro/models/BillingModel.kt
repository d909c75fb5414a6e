/*
 * Forwards billing calls to the shared API service from the application component and returns its
 * Observables as they are, without subscribing or choosing a scheduler.
 */
package com.galvatro.main.galvatro.models

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.DefaultResponseType

import io.reactivex.Observable

@Suppress("SpellCheckingInspection")
class BillingModel {
    fun purchaseSubscribe(
        receipt: String?,
        signature: String?,
        token: String?
    ): Observable<DefaultResponseType> {
        return GalvatroApp
            .getInstance()
            .applicationComponent
            .api
            .purchaseSubscribe(receipt, signature, token)
    }

    fun removeSubscribe(): Observable<DefaultResponseType> {
        return GalvatroApp
            .getInstance()
            .applicationComponent
            .api
            .removeSubscribe()
    }

    fun purchaseProduct(
        productId: String,
        receipt: String?,
        signature: String?,
        token: String?
    ): Observable<String> {
        // Sends the receipt, signature and token through the purchaseSubscribe endpoint, then
        // replaces each response with productId, so the caller gets the product identifier back.
        return GalvatroApp
            .getInstance()
            .applicationComponent
            .api
            .purchaseSubscribe(receipt, signature, token)
            .map { productId }
    }
}
