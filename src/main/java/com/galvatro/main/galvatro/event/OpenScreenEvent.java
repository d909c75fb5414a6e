/*
 * Carries a screen key string and a Bundle, both changeable through setters; the Bundle is kept by
 * reference, so later changes to it are seen through getBundle.
 */
package com.galvatro.main.galvatro.event;

import android.os.Bundle;

public class OpenScreenEvent {
    private String screenKey;
    private Bundle bundle;

    public OpenScreenEvent(String screenKey, Bundle bundle) {
        this.screenKey = screenKey;
        this.bundle = bundle;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public void setScreenKey(String screenKey) {
        this.screenKey = screenKey;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
