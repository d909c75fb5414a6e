package com.galvatro.main.galvatro.models.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The countries whose number plates the app knows (GET /info/number-regions/ returns the list of
 * CountryType alone).
 */
public class CountriesType implements Serializable {
    private List<CountryType> results;

    public List<CountryType> getResults() {
        return results;
    }

    /**
     * A country of a number plate: its code and name are shown as "(code) name", and placeholder is
     * the hint of the number field.
     */
    public static class CountryType implements Serializable {
        private Integer id;
        private String name;
        private String code;
        private String placeholder;

        @SerializedName("full_code")
        private String fullCode;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getFullCode() {
            return fullCode;
        }

        public void setFullCode(String fullCode) {
            this.fullCode = fullCode;
        }
    }
}
