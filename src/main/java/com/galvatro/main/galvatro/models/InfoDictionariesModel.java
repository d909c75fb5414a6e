/*
 * Fetches the country list from the app-wide API on each call, with no cache and no scheduler set
 * here.
 */
package com.galvatro.main.galvatro.models;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.models.dto.CountriesType;

import io.reactivex.Observable;

import java.util.List;

public class InfoDictionariesModel {

    public Observable<List<CountriesType.CountryType>> getCountries() {
        return GalvatroApp.getInstance().getApplicationComponent()
                .getAPI()
                .getCountries();
    }
}
