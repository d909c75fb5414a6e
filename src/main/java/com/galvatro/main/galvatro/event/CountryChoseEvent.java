/*
 * Holds a CountriesType.CountryType and an int request code, both set in the constructor and
 * changeable through setters; neither value is checked, so the country may be null.
 */
package com.galvatro.main.galvatro.event;

import com.galvatro.main.galvatro.models.dto.CountriesType;

public class CountryChoseEvent {
    private CountriesType.CountryType countryType;
    private int requestCode;

    public CountryChoseEvent(CountriesType.CountryType countryType, int requestCode) {
        this.countryType = countryType;
        this.requestCode = requestCode;
    }

    public CountriesType.CountryType getCountryType() {
        return countryType;
    }

    public void setCountryType(CountriesType.CountryType countryType) {
        this.countryType = countryType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
