/*
 * Gives two gender codes as int constants: 1 for male and 2 for female.
 */
package com.galvatro.main.galvatro.facade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GenderType {
    int MALE = 1;
    int FEMALE = 2;
}
