/*
 * Wraps a BillingProcessor bound to one activity and turns its callback-based purchase flow into
 * per-product listener calls. Construction initializes the processor, and whenReady defers caller
 * code until initialization is reported. purchaseProduct and subscribe start a flow and park an
 * OnPurchasedListener under the product id. The processor reports back through onProductPurchased,
 * which hands the result to that listener and drops it, or through onBillingError, which drops
 * every parked listener. The activity must forward its activity results to handleActivityResult
 * for a flow to finish.
 */
package com.galvatro.main.galvatro.billing.delegate

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.galvatro.main.galvatro.ui.fragment.purchase.GooglePurchasedProducts
import com.crashlytics.android.core.CrashlyticsCore
import java.util.WeakHashMap

class BillingDelegate(private val activity: AppCompatActivity) : BillingProcessor.IBillingHandler {

    private val billingProcessor: BillingProcessor

    /**
     * Holds at most one pending listener per product or subscription id. An entry lives from a
     * successful flow start until onProductPurchased or onBillingError removes it.
     */
    private val listenerMap = WeakHashMap<String, OnPurchasedListener>()
    private var billingListener: BillingListener? = null
    private var billingInitializeListener: ((BillingDelegate) -> Unit)? = null

    private val base64decoded = "YOUR_BASE64_LICENSE_KEY"

    init {
        billingProcessor = BillingProcessor(activity, base64decoded, this).also {
            it.initialize();
        }

        billingProcessor.loadOwnedPurchasesFromGoogle()
    }

    /**
     * Runs the callback at once if the processor is already initialized; otherwise it is stored
     * for onBillingInitialized. Only one callback is stored, so a second call made before
     * initialization replaces the first.
     */
    fun whenReady(billingInitializeListener: (BillingDelegate) -> Unit) {
        when {
            billingProcessor.isInitialized -> {
                billingInitializeListener.invoke(this)
            }
            else -> {
                this.billingInitializeListener = billingInitializeListener
            }
        }
    }

    fun purchase(productId: String): Boolean {
        val isPurchased = billingProcessor.purchase(activity, productId)
        return isPurchased
    }

    fun consumePurchase(productId: String): Boolean {
        return billingProcessor.consumePurchase(productId)
    }

    fun subscribe(subscribeId: String, onPurchasedListener: OnPurchasedListener) {
        // If a flow is already pending for this id, the call does nothing and the new listener is
        // never invoked.
        if (listenerMap[subscribeId] != null) return
        val isSubscribed = billingProcessor.subscribe(activity, subscribeId)
        if (isSubscribed) {
            listenerMap[subscribeId] = onPurchasedListener
        } else {
            // When the processor refuses to start the flow, the listener fails at once with code
            // -1 and nothing is kept in the map.
            onPurchasedListener.onError(-1)
        }
    }

    fun purchaseProduct(id: String, onPurchasedListener: OnPurchasedListener) {
        if (listenerMap[id] != null) return
        val isPurchased = billingProcessor.purchase(activity, id)
        if (isPurchased) {
            listenerMap[id] = onPurchasedListener
        } else {
            onPurchasedListener.onError(-1)
        }
    }

    /**
     * Refreshes the owned purchases before listing them. The result takes subscriptions first and
     * products second.
     */
    fun loadPurchaseHistory(): GooglePurchasedProducts {
        billingProcessor.loadOwnedPurchasesFromGoogle()

        val ownedSubscriptions = billingProcessor.listOwnedSubscriptions()
        val ownedProducts = billingProcessor.listOwnedProducts()
        return GooglePurchasedProducts(ownedSubscriptions, ownedProducts)
    }

    fun getPurchaseTransactionDetails(id: String): TransactionDetails? {
        return billingProcessor.getPurchaseTransactionDetails(id)
    }

    fun getSubscriptionTransactionDetails(id: String): TransactionDetails? {
        return billingProcessor.getSubscriptionTransactionDetails(id)
    }

    fun getSubscriptionListingDetails(id: String): SkuDetails? {
        return billingProcessor.getSubscriptionListingDetails(id)
    }

    fun getPurchaseListingDetails(id: String): SkuDetails? {
        return billingProcessor.getPurchaseListingDetails(id)
    }

    override fun onBillingInitialized() {
        //when billing is initialized we can work with google play api
        billingInitializeListener?.invoke(this)
    }

    override fun onPurchaseHistoryRestored() {

        //get all purchased subscriptions and products//
        billingListener?.run {
            val ownedProducts = billingProcessor.listOwnedProducts()
            val ownedSubscriptions = billingProcessor.listOwnedSubscriptions()
            // Arguments go products first, then subscriptions, which is the reverse of the order
            // loadPurchaseHistory uses.
            this.onProductsRestored(ownedProducts, ownedSubscriptions)
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {

        Log.d("BILLING PROCESSOR", "Product purchased: $productId ${details?.purchaseInfo?.purchaseData?.purchaseState}")
        //get listener and send success to update view

        if (listenerMap.containsKey(productId)) {
            // Removing the entry after onSuccess lets a later flow for the same id register again.
            // A result with no parked listener is reported to Crashlytics instead.
            val onPurchaseListener = listenerMap[productId]
            onPurchaseListener?.onSuccess(productId, details)
            listenerMap.remove(productId)
        } else {
            CrashlyticsCore.getInstance().logException(IllegalStateException("onPurchaseListener is null"))
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.e("BILLING PROCESSOR", "Error $errorCode")
        // Pending listeners are discarded without their onError being called, so a caller waiting
        // on a purchase gets no callback after an error.
        listenerMap.clear()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A null intent is not passed to the processor, and the method returns false as if the
        // result were not a billing one.
        if (data == null) {
            CrashlyticsCore.getInstance().log("Billing Error")
            return false
        }
        return billingProcessor.handleActivityResult(requestCode, resultCode, data)
    }

    fun release() {
        billingProcessor.release()
    }

    interface OnPurchasedListener {
        fun onSuccess(productId: String, transactionDetails: TransactionDetails?)
        fun onError(code: Int, e: Throwable? = null)
    }

    interface BillingListener {
        fun onProductsRestored(ownedProducts: List<String>, ownedSubscriptions: List<String>)
    }
}
