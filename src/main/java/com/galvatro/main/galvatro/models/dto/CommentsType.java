/*
 * Holds the comments of a post as CommentResultType items, together with the count and next values
 * the server sent. Callers can only read them.
 */
package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The comments of a post.
 */
public class CommentsType implements Serializable {
    private int count;
    private String next;
    private List<CommentResultType> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public List<CommentResultType> getResults() {
        return results;
    }
}
