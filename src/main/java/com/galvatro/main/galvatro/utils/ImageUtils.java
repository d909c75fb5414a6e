/*
 * Loads images into an ImageView with Glide, circle-cropped, with the avatar drawable shown until
 * the load finishes.
 */
package com.galvatro.main.galvatro.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;

public class ImageUtils {

    public static void loadRoundImage(ImageView imageView, String url) {
        RequestOptions mainOptions = new RequestOptions();
        mainOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.avatar);

        // Shows a copy at a tenth of full size first, replaced once the full image has loaded.
        Glide.with(imageView)
                .load(url)
                .thumbnail(0.1f)
                .apply(mainOptions)
                .into(imageView);
    }

    public static void loadRoundImageFromResources(ImageView imageView, int res) {
        RequestOptions mainOptions = new RequestOptions();
        mainOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.avatar);

        Glide.with(imageView)
                .load(res)
                .apply(mainOptions)
                .into(imageView);
    }
}
