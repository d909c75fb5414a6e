package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class MyGlideExtension {

    private MyGlideExtension() {
    }

    public static RequestOptions roundedCorners(RequestOptions options, Context context, int cornerRadiusDp) {
        // Converts dp to px with the logical density dpi over 160. For example, 8 dp at a
        // densityDpi of 320 gives 16 px.
        float px = cornerRadiusDp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return options.transforms(new RoundedCorners(Math.round(px)));
    }
}
