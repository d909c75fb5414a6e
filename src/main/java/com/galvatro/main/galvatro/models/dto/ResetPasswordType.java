package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * Answer of the password reset request; "detail" is the message shown to the user.
 */
public class ResetPasswordType implements Serializable {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
