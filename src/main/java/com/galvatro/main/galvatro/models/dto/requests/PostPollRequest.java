/*
 * Carries the text content and the PollRequest of a poll post; for Java serialization to succeed,
 * PollRequest must be Serializable as well.
 */
package com.galvatro.main.galvatro.models.dto.requests;

import java.io.Serializable;

public class PostPollRequest implements Serializable {
   private String content;
   private PollRequest poll;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PollRequest getPoll() {
        return poll;
    }

    public void setPoll(PollRequest poll) {
        this.poll = poll;
    }
}
