/*
 * Holds the values for one person card, including photos and the online, premium and relation
 * fields, none of which can be reassigned. It is not a data class, so instances compare by
 * identity.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel

import com.galvatro.main.galvatro.models.dto.ProfileType

class PeopleCardViewModel(val id:Int,
                          val distance:String,
                          val name:String,
                          val vehicle:String,
                          val photos:List<ProfileType.Photo>,
                          val isOnline:Boolean,
                          val isPremium:Boolean,
                          val relationId:Int
)
