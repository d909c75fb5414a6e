// Stand-in for ChatKit (com.github.stfalcon:chatkit): the author of a message.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    /** Compared with the adapter's sender id to tell the own messages from the others'. */
    String getId();

    String getName();

    /** Avatar url, handed to the ImageLoader; may be null. */
    String getAvatar();
}
