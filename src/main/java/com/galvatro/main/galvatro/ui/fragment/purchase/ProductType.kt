/*
 * Two constants that tell subscription purchases apart from one-time product purchases.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

enum class ProductType {
    SUBSCRIPTION,
    PRODUCT,
}
