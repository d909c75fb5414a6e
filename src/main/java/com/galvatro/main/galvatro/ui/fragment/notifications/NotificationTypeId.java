/*
 * String constants naming each notification kind, held in an annotation with source retention, so
 * the annotation leaves no trace in compiled classes while its constants stay usable.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationTypeId {
    String NEW_LIKE = "new_like";
    String SYMPATHY = "new_liking";
    String PROFILE_VIEW = "new_profile_view";
    String ASSISTANCE_REQUEST = "new_assistance_request";
    String NEW_GIFT = "new_gift";
    String WARNING = "new_warning";
}
