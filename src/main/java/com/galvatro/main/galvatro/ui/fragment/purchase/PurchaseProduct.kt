/*
 * Wraps a product id as either a one-time product or a subscription.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

sealed class PurchaseProduct {
    data class Product(val id: String) : PurchaseProduct()
    data class Subscription(val id: String) : PurchaseProduct()
}
