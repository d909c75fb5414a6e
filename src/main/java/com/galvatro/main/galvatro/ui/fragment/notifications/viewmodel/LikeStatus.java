/*
 * Int constants for a notification's like icon state; SOURCE retention keeps the annotation out of
 * compiled classes.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LikeStatus {
    int HIDDEN = 1;
    int ONE_LIKE = 2;
    int BOTH_LIKE = 3;
}
