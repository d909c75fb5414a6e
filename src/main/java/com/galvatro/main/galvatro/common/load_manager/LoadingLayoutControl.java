/*
 * Contract for showing, hiding or toggling a full-screen loading indicator, optionally on a given
 * root view.
 */
package com.galvatro.main.galvatro.common.load_manager;

import android.view.ViewGroup;

public interface LoadingLayoutControl {
    void showFullScreenProgress();
    void showFullScreenProgress(ViewGroup root);
    void hideFullScreenProgress();
    void manageFullScreenProgress(boolean show);
}
