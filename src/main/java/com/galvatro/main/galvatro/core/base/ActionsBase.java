/*
 * Holds two int codes, OPEN_CHAT and OPEN_ACTIONS, in an annotation type kept only in source.
 */
package com.galvatro.main.galvatro.core.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionsBase {
    int OPEN_CHAT = 1001;
    int OPEN_ACTIONS = 1002;
}
