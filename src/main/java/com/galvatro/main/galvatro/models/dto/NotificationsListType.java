package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notifications; "next" links the following page and is null on the last one.
 */
public class NotificationsListType implements Serializable {
    private int count;
    private String next;
    private String previous;
    private List<NotificationType> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<NotificationType> getResults() {
        return results;
    }
}
