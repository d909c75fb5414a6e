/*
 * Sends a latitude and longitude pair to the app-wide API and returns its default response, with
 * no caching or threading applied.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.DefaultResponseType;

import io.reactivex.Observable;

public class LocationModel {

    public LocationModel() {

    }

    public Observable<DefaultResponseType> setLocation(double lat, double lon) {
        return GalvatroApp
                .getInstance()
                .getApplicationComponent()
                .getAPI()
                .setLocation(lat, lon);
    }

}
