// Stand-in for ChatKit (com.github.stfalcon:chatkit): one message of the list.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    /** Shown as the message time; may be null. */
    Date getCreatedAt();
}
