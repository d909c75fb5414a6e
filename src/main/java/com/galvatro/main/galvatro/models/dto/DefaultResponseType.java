package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * The common answer of the endpoints that only confirm an action; callers read nothing from it.
 * The server may put a message into "detail".
 */
public class DefaultResponseType implements Serializable {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
