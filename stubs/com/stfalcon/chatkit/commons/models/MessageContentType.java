// Stand-in for ChatKit (com.github.stfalcon:chatkit): marks messages that carry more than text.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    /** A message that shows an image (loaded through the adapter's ImageLoader) above its text. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
