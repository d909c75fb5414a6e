/*
 * Fields have no setters, so callers can only read the id, author, content and creation time. The
 * id is kept as a String.
 */
package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * A comment of a post with its author.
 */
public class CommentResultType implements Serializable {
    private String id;
    private ProfileType user;
    private String content;
    private String created;

    public String getId() {
        return id;
    }

    public ProfileType getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
