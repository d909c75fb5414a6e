/*
 * Declares two string key constants; the annotation itself is kept only in source.
 */
package com.galvatro.main.galvatro.extra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BundleExtra {
    String POLL_TYPE = "poll_type";
    String VARIANT_ID = "variant_id";
}
