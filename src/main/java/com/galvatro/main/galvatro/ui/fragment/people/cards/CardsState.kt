/*
 * Paging cursor for people cards with neighbouring page keys and a count; only nextPage can be
 * reassigned.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

data class CardsState(
    var nextPage: String? = null,
    val previousPage: String? = null,
    val count: Int
)
