/*
 * Shows the message as a short Toast through the given Context.
 */
package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.widget.Toast;

public class MessageUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
