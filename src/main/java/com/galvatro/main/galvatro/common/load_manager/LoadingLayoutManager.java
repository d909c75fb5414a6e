/*
 * Shows and hides a full-screen loading view inside a root ViewGroup tied to a fragment's view
 * lifecycle. onViewCreated must store the root before any show or hide call, and onDestroy clears
 * it and drops pending work. Each request is posted to a Handler, and the posted task inflates
 * R.layout.view_loading on the first show or toggles the existing R.id.loadingViewContainer after
 * that.
 */
package com.galvatro.main.galvatro.common.load_manager;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.AnimationUtils;

public class LoadingLayoutManager implements LoadingLayoutControl {
    private static final String TAG = LoadingLayoutManager.class.getSimpleName();
    private ViewGroup root;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the manager must be
     * created on a thread that has one, and posted work runs on that thread.
     */
    private final Handler handler = new Handler();

    public void onViewCreated(View view) {
        if (!(view instanceof ViewGroup)) {
            throw new IllegalStateException("root is not a ViewGroup");
        }
        this.root = (ViewGroup) view;
    }

    public void onDestroy() {
        root = null;
        // Passing null removes every pending callback and message, so no queued show or hide runs
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }


    private void show(ViewGroup root, boolean show) {

        Log.d(TAG, "show: show=" + show);

        if (root == null) {
            Log.e(TAG, "show: root is null, attach manager to onViewCreated");
            return;
        }
        // The root is captured when the task is posted, so the task keeps using that root even if
        // the stored root changes before it runs.
        handler.post(new MyRunnable(root, show));
    }


    @Override
    public void showFullScreenProgress() {
        show(root, true);
    }

    @Override
    public void showFullScreenProgress(ViewGroup root) {
        // Replaces the stored root, so later parameterless calls also use this one.
        this.root = root;
        show(root, true);
    }

    @Override
    public void hideFullScreenProgress() {
        show(root, false);
    }

    @Override
    public void manageFullScreenProgress(boolean show) {
        show(root, show);
    }


    private static class MyRunnable implements Runnable {
        private final ViewGroup root;
        private final boolean show;

        private MyRunnable(ViewGroup root, boolean show) {
            this.root = root;
            this.show = show;
        }

        @Override
        public void run() {
            ViewGroup loadingContainer = (ViewGroup) root.findViewById(R.id.loadingViewContainer);
            // Hiding before the first inflation does nothing; a show inflates and attaches the
            // layout, which then stays in root for later toggles.
            if (loadingContainer == null && show) {
                Log.d(TAG, "show: inflating view, must run only once per fragment");
                LayoutInflater.from(root.getContext()).inflate(R.layout.view_loading, root);

            } else if (loadingContainer != null) {
                AnimationUtils.setVisibility(show, loadingContainer);
            }
        }
    }
}
