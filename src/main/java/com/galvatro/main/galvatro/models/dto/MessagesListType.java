/*
 * Wraps ChatType items with the count, next and previous values of the answer.
 */
package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's chats (relations).
 */
public class MessagesListType implements Serializable {
    private int count;
    private String next;
    private String previous;
    private List<ChatType> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<ChatType> getResults() {
        return results;
    }

    /**
     * Only setResults lets a caller replace the chat list; count, next and previous stay as
     * received.
     */
    public void setResults(List<ChatType> results) {
        this.results = results;
    }
}
