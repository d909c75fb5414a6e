/*
 * Holds the string identifier for the mass-evacuation warning in a source-retention annotation,
 * used like the notification kind constants.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationWarningTypeId {
    String MASS_EVACUATION = "warn_mass_evacuation";
}
