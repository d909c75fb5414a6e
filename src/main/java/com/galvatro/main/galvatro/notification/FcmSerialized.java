/*
 * Lets an Android ArrayMap travel through Java serialization. The map field is transient, so
 * writeObject stores it as a HashMap and readObject rebuilds an ArrayMap from it.
 */
package com.galvatro.main.galvatro.notification;

import android.util.ArrayMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FcmSerialized implements Serializable {
    private transient ArrayMap map;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null map is written as null, so the read side can tell it apart from an empty map.
        out.writeObject(map == null ? null : new HashMap(map));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Map saved = (Map) in.readObject();
        // When the saved map is null, the transient field keeps its default null.
        if (saved != null) {
            map = new ArrayMap();
            map.putAll(saved);
        }
    }

    public FcmSerialized(ArrayMap map) {
        // The constructor copies the entries, so later changes to the caller's map do not show
        // here; getMap, however, hands out the internal map itself.
        this.map = new ArrayMap<>(map);
    }

    public ArrayMap getMap() {
        return map;
    }

    public void setMap(ArrayMap map) {
        this.map = map;
    }
}
