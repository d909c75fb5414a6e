/*
 * Source-only annotation used as a holder for the SWIPING_ALLOW int constant.
 */
package com.galvatro.main.galvatro.core.base.viewholder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwipeViewHolderTypes {

    int SWIPING_ALLOW = 11;
}
