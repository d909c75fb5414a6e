package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files that can be uploaded.
 */
public final class BitmapUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 85;

    private BitmapUtils() {
    }

    /**
     * Saves the photo as a JPEG in the app's cache folder, scaled down so that its longer side is at
     * most 1280 px, and returns the file.
     */
    public static File savePhoto(Bitmap bitmap, Context context) throws IOException {
        Bitmap scaled = bitmap;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return file;
    }
}
