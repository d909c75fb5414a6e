package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * A message of a chat. user is its author (is_me tells own messages apart); file is the link of an
 * attached image, or null for a text message.
 */
public class ChatMessageType implements Serializable {
    private int id;
    private String text;
    private String file;
    private String created;
    private ProfileType user;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getFile() {
        return file;
    }

    public String getCreated() {
        return created;
    }

    public ProfileType getUser() {
        return user;
    }
}
