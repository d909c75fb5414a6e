package com.galvatro.main.galvatro.models.dto.requests;

import java.io.Serializable;

/**
 * Body of the poll added to a post: its question, its duration in seconds and its answers as a
 * JSON array string, e.g. [{"text":"Yes"},{"text":"No"}].
 */
public class PollRequest implements Serializable {
    private String text;
    private long duration;
    private String variants;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVariants() {
        return variants;
    }

    public void setVariants(String variants) {
        this.variants = variants;
    }
}
