/*
 * Turns one ProfileType into a PeopleCardViewModel. It formats the distance and the name, and
 * stamps every card with the signed-in user's subscription flag, read from the application
 * component.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.mapper

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel
import com.galvatro.main.galvatro.utils.ProfileUtils

import java.text.DecimalFormat

object PeopleCardMapper {
    fun map(profileType: ProfileType): PeopleCardViewModel {
        // Divides distance by 1000 and prints at most one decimal, so 2340 becomes "2.3 km" and
        // 3000 becomes "3 km".
        val distanceKm = DecimalFormat("##.#").format(profileType.distance.toDouble() / 1000) + " km"
        val name = ProfileUtils.getUserNameFormatted(profileType.name ?: "", profileType.age)
        // Vehicles and photos must be non-null; a null here throws instead of producing a card.
        val brands = ProfileUtils.getVehicleWithNumber(profileType.vehicles!!)
        // False when no holder or profile is loaded.
        val subscribeIsValid = GalvatroApp.getInstance().applicationComponent.profileHolder?.profile?.isSubscribeIsValid ?: false
        return PeopleCardViewModel(profileType.id, distanceKm, name, brands, profileType.photos!!, profileType.isOnline, subscribeIsValid, profileType.relationId)
    }
}
