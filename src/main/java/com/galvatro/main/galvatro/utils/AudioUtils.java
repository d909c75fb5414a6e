/*
 * Plays the default notification sound once through RingtoneManager; nothing is kept between
 * calls.
 */
package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * Plays the device's notification sound.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    public static void playSound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone returns null when the sound cannot be loaded, and then nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
