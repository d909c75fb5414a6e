/*
 * Builds people-search requests sorted by distance from either explicit filter values or a
 * SearchTypeEvent. The service is passed in through the constructor, and both methods return its
 * Observable unchanged.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.event.SearchTypeEvent
import com.galvatro.main.galvatro.models.dto.SearchPeopleType

import io.reactivex.Observable

class SearchPeopleRepository(val api: GalvatroApiService) {

    /**
     * Defaults give a distance of 9999999 and ages 18 to 100, and gender has no default.
     */
    fun loadPeople(page: String? = null, gender: Int, distanceValue: Int = 9999999,
                   minAge: Int = 18, maxAge: Int = 100): Observable<SearchPeopleType> {

        // A null page selects the service overload without a page argument, and a non-null page is
        // sent as the page string.
        return if(page == null) {
            api.getUsersWithParams(distanceValue, minAge, maxAge, gender,
                    "distance", true)

        } else {
            api.getUsersWithParams(page, distanceValue, minAge, maxAge, gender,
                    "distance", true)
        }
    }

    /**
     * Unlike loadPeople, this always calls the paged overload, passing a null page as it is, and
     * reads every filter from the event.
     */
    fun loadPeopleByHolder(page: String? = null, searchTypeHolder: SearchTypeEvent): Observable<SearchPeopleType> {

        return api.getUsersWithParams(page,
                searchTypeHolder.distanceValue,
                searchTypeHolder.minAge,
                searchTypeHolder.maxAge,
                searchTypeHolder.gender,
                "distance", true)
    }
}
