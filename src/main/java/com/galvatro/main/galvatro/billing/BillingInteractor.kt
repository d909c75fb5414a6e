/*
 * Brings the backend's subscription state into line with Google Play purchases and registers
 * purchases with the backend. Purchase history from the billing delegate is zipped with the server
 * profile. When the two disagree, the backend subscription is either removed, or activated with
 * Play transaction details. Consumable products other than the permanent one are sent to the
 * backend one by one, and each string the backend returns is handed to the delegate's consume
 * call.
 */
package com.galvatro.main.galvatro.billing

import com.anjlab.android.iab.v3.TransactionDetails
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.billing.delegate.BillingDelegate
import com.galvatro.main.galvatro.models.BillingModel
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.respository.UserRepository
import com.galvatro.main.galvatro.ui.fragment.purchase.GoogleProducts
import com.galvatro.main.galvatro.ui.fragment.purchase.GooglePurchasedProducts

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class BillingInteractor(
        private val billingDelegate: BillingDelegate) {

    val userRepository = UserRepository()
    val billingModel = BillingModel()

    fun deactivateSubscribe(): Observable<DefaultResponseType> {
        return billingModel.removeSubscribe()
    }

    fun activateSubscribe(transactionDetails: TransactionDetails): Observable<DefaultResponseType> {
        // Forwards the raw purchase response, its signature and the purchase token from the Play
        // transaction to the backend.
        return billingModel.purchaseSubscribe(
                transactionDetails.purchaseInfo.responseData,
                transactionDetails.purchaseInfo.signature,
                transactionDetails.purchaseInfo.purchaseData.purchaseToken)
    }

    /**
     * Brings the server-side subscription state in line with the purchases known to Google Play
     * and emits whether the unlimited subscription is active.
     */
    fun checkUnlimSubscription(): Single<Boolean> {
        // The profile stream is narrowed with singleOrError, so it must emit exactly one item or
        // the whole check fails; the zip continues only when both the profile and the purchase
        // history succeed.
        return Single.zip(GalvatroApp.getInstance().applicationComponent.api.profile.singleOrError(),
                loadActiveSubs(), object : BiFunction<ProfileType, GooglePurchasedProducts, Pair<ProfileType, GooglePurchasedProducts>> {
            override fun apply(profile: ProfileType, products: GooglePurchasedProducts): Pair<ProfileType, GooglePurchasedProducts> {
                return Pair(profile, products)
            }
        })
                .flatMap {
                    Single.just(it)
                }
                .flatMap { (profile, products) ->
                    when {
                        // Play shows no unlimited purchase while the server still marks the
                        // subscription valid, so the backend subscription is removed and false is
                        // emitted.
                        products.isEmptyUnlimPurchases && profile.isSubscribeIsValid ->
                            deactivateSubscribe().singleOrError().map { false }
                        // Play holds an unlimited purchase the server does not know about; the
                        // permanent id is checked first, so when both ids are present the
                        // permanent purchase is the one activated.
                        !products.isEmptyUnlimPurchases && !profile.isSubscribeIsValid -> {

                            val permanentSubscriptionId = products.permanentSubscriptionId
                            val subscriptionId = products.subscriptionId
                            val transactionDetails: TransactionDetails? =
                                    when {
                                        permanentSubscriptionId != null ->
                                            billingDelegate.getPurchaseTransactionDetails(
                                                    permanentSubscriptionId)
                                        subscriptionId != null ->
                                            billingDelegate.getSubscriptionTransactionDetails(
                                                    subscriptionId)
                                        else -> null
                                    }

                            if (transactionDetails != null) {
                                activateSubscribe(transactionDetails).singleOrError().map { true }
                            } else {
                                // Unlimited purchases were reported but neither id is set, so the
                                // Single fails instead of emitting.
                                return@flatMap Single.error<Boolean>(IllegalStateException())
                            }
                        }
                        // Both sides agree, so the server flag is emitted as it stands without any
                        // backend call.
                        profile.isSubscribeIsValid -> Single.just(true)
                        else -> Single.just(false)
                    }
                }
    }

    /**
     * The history is loaded synchronously on the subscribing thread each time the Single is
     * subscribed, and a throw inside create reaches subscribers as an error.
     */
    private fun loadActiveSubs() =
            Single.create<GooglePurchasedProducts> { emitter ->
                emitter.onSuccess(billingDelegate.loadPurchaseHistory())
            }

    fun consumeNotUsedProducts(): Observable<String> {
        return loadActiveSubs()
                .map { it.products }
                .flattenAsObservable { it }
                // the permanent purchase is never consumed
                .filter { it != GoogleProducts.PERMANENT.id }
                .map { billingDelegate.getPurchaseTransactionDetails(it) }
                .flatMap {
                    // flatMap lets these backend requests overlap, so the consume calls may run in
                    // a different order than the product list.
                    billingModel.purchaseProduct(
                            it.purchaseInfo.purchaseData.productId,
                            it.purchaseInfo.responseData,
                            it.purchaseInfo.signature,
                            it.purchaseInfo.purchaseData.purchaseToken)
                }
                .doOnNext { billingDelegate.consumePurchase(it) }
    }
}
