/*
 * Maps each purchasable item to its store product id: one permanent purchase, four subscription
 * periods and five coin packs.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

/**
 * Each id is compared by exact string match in GooglePurchasedProducts.
 */
enum class GoogleProducts(val id: String) {
    PERMANENT("ru.galvatro.purchase.permanent"),

    WEEK("ru.galvatro.buy_unlimited.week"),
    MONTH("ru.galvatro.buy_unlimited.month"),
    THREE_MONTH("ru.galvatro.buy_unlimited.month.3"),
    SIX_MONTH("ru.galvatro.buy_unlimited.month.6"),

    COINS_5("ru.galvatro.purchase.1"),
    COINS_20("ru.galvatro.purchase.2"),
    COINS_35("ru.galvatro.purchase.3"),
    COINS_50("ru.galvatro.purchase.4"),
    COINS_100("ru.galvatro.purchase.5")
}
