/*
 * Lists seven warning kinds, each with an int code from 0 to 6 returned by getValue; each code
 * equals the constant's ordinal.
 */
package com.galvatro.main.galvatro.facade.warning;

public enum WarningTypes {
    warn_accident(0), warn_evacuation(1), warn_assistance(2), warn_hindrance(3), warn_chat(4), assistance_resp(5), warn_mass_evacuation(6);

    private int code;

    WarningTypes(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }
}
