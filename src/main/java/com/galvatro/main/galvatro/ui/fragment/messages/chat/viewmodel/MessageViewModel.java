/*
 * An immutable chat message handed to ChatKit's message list through the IMessage and
 * MessageContentType.Image interfaces. Every field is set once in the constructor and only read
 * back.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * One message of the chat list: its text, author and time, and the attached image if any.
 */
public class MessageViewModel implements IMessage, MessageContentType.Image {

    private final String id;
    private final String text;
    /**
     * The field keeps the concrete User so that isMe and isOnline stay reachable, while getUser
     * exposes it only as IUser.
     */
    private final User user;
    private final Date createdAt;
    private final String image;

    public MessageViewModel(String id, String text, User user, Date createdAt, String image) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
        this.image = image;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public String getImage() {
        return image;
    }

    /**
     * This returns the same field as getImage; it is the getter that ChatKit's Image interface
     * requires.
     */
    @Override
    public String getImageUrl() {
        return image;
    }
}
