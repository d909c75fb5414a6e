/*
 * Source-retained integer constants numbered 1 to 5 that name purchase screen modes; the
 * annotation does not survive compilation.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase.slider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PurchaseScreenMode {

    int UNLIM_LIKES = 1;
    int UNLIM_SECOND_CHANCE = 2;
    int SLIDER = 3;
    int UNLOCK_LOCATOR = 4;
    int NO_BLOCKS = 5;

}
