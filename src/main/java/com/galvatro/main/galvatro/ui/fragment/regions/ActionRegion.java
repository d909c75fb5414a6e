/*
 * Source-only annotation type holding one int constant, OPEN, equal to 0.
 */
package com.galvatro.main.galvatro.ui.fragment.regions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionRegion {
    int OPEN = 0;
}
