/*
 * Holds the ids of owned subscriptions and one-time products, and derives from them whether
 * unlimited access is active.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

data class GooglePurchasedProducts(val subscriptions: List<String> = emptyList(),
                                   val products: List<String> = emptyList()) {

    /**
     * True when any subscription is one of the four period ids, or the permanent product is owned;
     * other subscription ids and coin packs do not count.
     */
    val isSubscribeValid: Boolean
        get() = subscriptions.any {
            it == GoogleProducts.MONTH.id
                    || it == GoogleProducts.WEEK.id
                    || it == GoogleProducts.THREE_MONTH.id
                    || it == GoogleProducts.SIX_MONTH.id }
                || products.any { it == GoogleProducts.PERMANENT.id }

    val permanentSubscriptionId: String?
        get() = products.firstOrNull { it == GoogleProducts.PERMANENT.id }

    /**
     * Returns the first subscription id of any kind, even one missing from GoogleProducts; null
     * when the list is empty.
     */
    val subscriptionId: String?
        get() = subscriptions.firstOrNull()

    /**
     * Unlike isSubscribeValid, any subscription id at all makes this false, so both can be false
     * at once.
     */
    val isEmptyUnlimPurchases
        get() = subscriptions.isEmpty() && permanentSubscriptionId == null
}
