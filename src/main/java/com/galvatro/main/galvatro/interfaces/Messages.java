/*
 * Contract for showing user-facing messages from an int or from text, optionally tagged with a
 * MessageType, plus a shortcut for error messages.
 */
package com.galvatro.main.galvatro.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Messages {

    void showMessage(int text);

    void showMessage(int text, @MessageType int softType);

    void showMessage(CharSequence text);

    void showMessage(CharSequence text, @MessageType int softType);

    void showErrorMessage(CharSequence text);

    /**
     * Source retention keeps this tag out of the class files, so nothing limits softType to these
     * three values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageType {

        int TYPE_INFO = 1;

        int TYPE_ERROR = 2;

        int TYPE_SUCCESS = 3;
    }

}
