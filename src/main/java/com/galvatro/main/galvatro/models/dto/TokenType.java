package com.galvatro.main.galvatro.models.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the sign-in endpoints: "key" is the session token that later requests carry.
 */
public class TokenType implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Error body of a failed sign-in or sign-up: each field carries its messages.
     */
    public static class Error implements Serializable {
        @SerializedName("email")
        private String[] emailError;

        @SerializedName("password")
        private String[] passwordError;

        @SerializedName("non_field_errors")
        private String[] nonFieldErrors;

        /**
         * True when no field holds a message.
         */
        public boolean isEmpty() {
            return isEmpty(emailError) && isEmpty(passwordError) && isEmpty(nonFieldErrors);
        }

        private static boolean isEmpty(String[] errors) {
            return errors == null || errors.length == 0;
        }

        public String[] getEmailError() {
            return emailError;
        }

        public void setEmailError(String[] emailError) {
            this.emailError = emailError;
        }

        public String[] getPasswordError() {
            return passwordError;
        }

        public void setPasswordError(String[] passwordError) {
            this.passwordError = passwordError;
        }

        public String[] getNonFieldErrors() {
            return nonFieldErrors;
        }

        public void setNonFieldErrors(String[] nonFieldErrors) {
            this.nonFieldErrors = nonFieldErrors;
        }
    }
}
