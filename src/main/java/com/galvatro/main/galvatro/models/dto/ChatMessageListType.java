package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a chat's messages, newest first; "next" links the page of older messages.
 */
public class ChatMessageListType implements Serializable {
    private String next;
    private String previous;
    private List<ChatMessageType> results;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<ChatMessageType> getResults() {
        return results;
    }

    public void setResults(List<ChatMessageType> results) {
        this.results = results;
    }
}
