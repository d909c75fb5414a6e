/*
 * Read-only data of a push registration, mapped from snake_case JSON keys where noted.
 */
package com.galvatro.main.galvatro.models.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device registered for push messages, as the server echoes it back.
 */
public class PushRegType implements Serializable {
    private int id;

    private String name;

    /**
     * JSON "registration_id".
     */
    @SerializedName("registration_id")
    private String registrationId;

    /**
     * JSON "device_id".
     */
    @SerializedName("device_id")
    private String deviceId;

    /**
     * Whether the server marks this registration active.
     */
    private boolean active;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isActive() {
        return active;
    }
}
