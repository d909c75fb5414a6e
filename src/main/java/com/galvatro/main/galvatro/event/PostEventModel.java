package com.galvatro.main.galvatro.event;

import java.util.List;

/**
 * A poll made on the poll screen and handed to the post screen: its question, its duration in
 * seconds and its answers.
 */
public class PostEventModel {
    private final String title;
    private final long duration;
    private final List<String> pollValues;

    public PostEventModel(String title, long duration, List<String> pollValues) {
        this.title = title;
        this.duration = duration;
        this.pollValues = pollValues;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public List<String> getPollValues() {
        return pollValues;
    }
}
