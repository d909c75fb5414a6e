/*
 * Declares a source-only marker that ties an annotated field to a string key, with a flag that
 * defaults to true.
 */
package ru.rentero.autopreferences;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({
        ElementType.FIELD})
public @interface PreferenceKey {

    String value();

    boolean generateDefaultOverloadMethod() default true;
}
