// Stand-in for ChatKit (com.github.stfalcon:chatkit), which no registry here serves: the image loading
// callback that the message list uses for avatars and image messages.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
