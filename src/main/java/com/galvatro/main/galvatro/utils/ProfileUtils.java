package com.galvatro.main.galvatro.utils;

import com.galvatro.main.galvatro.models.dto.VehicleModel;

/**
 * Texts shown for a profile.
 */
public final class ProfileUtils {

    private ProfileUtils() {
    }

    /**
     * "Name, 25"; the age is left out while it is unknown (0 or less).
     */
    public static String getUserNameFormatted(String name, int age) {
        JoinStringBuilder builder = new JoinStringBuilder();
        builder.addWithComma(name);
        if (age > 0) {
            builder.addWithComma(String.valueOf(age));
        }
        return builder.build();
    }

    /**
     * Each vehicle as "brand number", the vehicles joined with ", "; "" without vehicles.
     */
    public static String getVehicleWithNumber(VehicleModel[] vehicles) {
        JoinStringBuilder builder = new JoinStringBuilder();
        if (vehicles != null) {
            for (VehicleModel vehicle : vehicles) {
                if (vehicle != null) {
                    builder.addWithComma(new JoinStringBuilder()
                            .add(vehicle.getBrand(), " ")
                            .add(vehicle.getNumber())
                            .build());
                }
            }
        }
        return builder.build();
    }
}
