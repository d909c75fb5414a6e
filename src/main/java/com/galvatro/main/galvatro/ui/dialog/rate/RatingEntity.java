/*
 * Immutable snapshot of the rating fields RateHelper works with: star value, rated version name,
 * rating date in milliseconds, step ordinal, remote force value and the skip counter.
 */
package com.galvatro.main.galvatro.ui.dialog.rate;

public final class RatingEntity {

    private final int value;
    private final String version;
    private final long date;
    private final int step;
    private final String force;
    private final int firstSkipRate;

    /**
     * Stores each argument as given without checks, so the strings may be null.
     */
    public RatingEntity(int value, String version, long date, int step, String force,int firstSkipRate) {
        this.value = value;
        this.version = version;
        this.date = date;
        this.step = step;
        this.force = force;
        this.firstSkipRate = firstSkipRate;
    }

    public int getValue() {
        return value;
    }

    public String getVersion() {
        return version;
    }

    public long getDate() {
        return date;
    }

    public int getStep() {
        return step;
    }

    public String getForce() {
        return force;
    }

    public int getFirstSkipRate() {
        return firstSkipRate;
    }

    @Override
    public String toString() {
        // Lists every field except firstSkipRate.
        return "RatingEntity{" +
                "value=" + value +
                ", version='" + version + '\'' +
                ", date=" + date +
                ", step=" + step +
                ", force='" + force + '\'' +
                '}';
    }
}
