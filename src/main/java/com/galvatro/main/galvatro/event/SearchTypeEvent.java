/*
 * Holds search filters (gender, distance and an age range) as final ints set once in the
 * constructor; being Serializable, it can be stored as a single value. Nothing checks that minAge
 * is at most maxAge.
 */
package com.galvatro.main.galvatro.event;

import java.io.Serializable;

public class SearchTypeEvent implements Serializable {
    private final int gender;
    private final int distanceValue;
    private final int minAge;
    private final int maxAge;

    public SearchTypeEvent(int gender, int distanceValue, int minAge, int maxAge) {
        this.gender = gender;
        this.distanceValue = distanceValue;
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    public int getGender() {
        return gender;
    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
