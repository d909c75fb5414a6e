/*
 * Data class holding one background colour Int, compared and copied by value.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

data class SwipeRightCardModel(val backgroundColor: Int)
