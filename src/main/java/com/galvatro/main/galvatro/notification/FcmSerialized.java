package com.galvatro.main.galvatro.notification;

import android.util.ArrayMap;

import java.io.Serializable;

public class FcmSerialized implements Serializable {
    private ArrayMap map;

    public FcmSerialized(ArrayMap map) {
        // Copies the map so that later changes to the caller's map don't reach this object.
        this.map = new ArrayMap<>(map);
    }

    public ArrayMap getMap() {
        return map;
    }

    /**
     * Unlike the constructor, this setter stores the given map itself without copying it.
     */
    public void setMap(ArrayMap map) {
        this.map = map;
    }
}
