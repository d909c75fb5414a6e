/*
 * Searches users through the app-wide API, always sorted by "distance" with the same true flag,
 * from either a SearchTypeEvent or separate values.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.models.dto.SearchPeopleType;

import io.reactivex.Observable;

@Deprecated
public class SearchPeopleModel {

    public Observable<SearchPeopleType> requestSearchUsers(int page, SearchTypeEvent params) {

        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .getUsersWithParams(page,
                        params.getDistanceValue(),
                        params.getMinAge(),
                        params.getMaxAge(),
                        params.getGender(),
                        "distance",
                        true
                );
    }

    /**
     * Arguments are reordered for the API: gender comes first here but is sent after maxAge, e.g.
     * (1, 2, 50, 18, 30) sends page 1, distance 50, ages 18 to 30 and gender 2.
     */
    public Observable<SearchPeopleType> requestSearchUsers(int page, int gender, int distance, int minAge, int maxAge) {
        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .getUsersWithParams(page,
                        distance,
                        minAge,
                        maxAge,
                        gender,
                        "distance",
                        true
                );
    }
}
