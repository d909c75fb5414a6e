/*
 * Pairs a bottom and top PeopleCardViewModel with an index; equality compares all three.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel

data class SwipeRightModel(
    val index: Int,
    val bottom: PeopleCardViewModel,
    val top: PeopleCardViewModel
)
