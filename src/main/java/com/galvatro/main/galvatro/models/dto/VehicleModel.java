package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * A vehicle of a profile. "type" is the vehicle kind as the server names it (e.g. "Мотоцикл"),
 * "region" the country of its number plate. A new vehicle has no id yet.
 */
public class VehicleModel implements Serializable {
    private Integer id;
    private String brand;
    private String number;
    private String type = "";
    private CountriesType.CountryType region;

    public Integer getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CountriesType.CountryType getRegion() {
        return region;
    }

    public void setRegion(CountriesType.CountryType region) {
        this.region = region;
    }
}
