/*
 * Integer constants that pick what the alert screen's action button does; they are kept only in
 * source.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlertButtonAction {
    int OPEN_CHAT = 1;
    int THANKS_CLOSE = 2;
}
