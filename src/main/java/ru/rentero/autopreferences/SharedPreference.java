/*
 * Declares a source-only marker for types, carrying a name plus two flags, both of which default
 * to true.
 */
package ru.rentero.autopreferences;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({
        ElementType.TYPE})
public @interface SharedPreference {

    String name();

    boolean defaultSharedPreferences() default true;

    boolean useCommit() default true;
}
