/*
 * An immutable chat author handed to ChatKit as an IUser. The three interface getters serve
 * ChatKit, while isOnline and isMe are extra flags that are set only through the constructor.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The author of a chat message. isMe tells the own messages apart.
 */
public class User implements IUser {

    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;
    /**
     * It is fixed per author instance when the model is built, because the field is final.
     */
    private final boolean me;

    public User(String id, String name, String avatar, boolean online, boolean me) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
        this.me = me;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isMe() {
        return me;
    }
}
