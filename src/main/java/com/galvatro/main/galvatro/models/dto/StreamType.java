package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of posts. "next" and "previous" are the links of the neighbouring pages, null at the
 * ends.
 */
public class StreamType implements Serializable {
    private int count;
    private String next;
    private String previous;
    private List<StreamResultType> results;

    /**
     * True while the server names a next page.
     */
    public boolean hasMore() {
        return next != null && !next.isEmpty();
    }

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public List<StreamResultType> getResults() {
        return results;
    }

    public void setResults(List<StreamResultType> results) {
        this.results = results;
    }
}
