/*
 * Base for error-layout managers: subclasses implement showNetworkErrorLayout(ViewGroup, boolean),
 * showErrorLayout builds an ErrorLayoutContainer for a fragment and shows or hides it, and
 * hideErrorLayout hides an already present container found by its view id.
 */
package com.galvatro.main.galvatro.common.load_manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseErrorLayoutManager {

    public BaseErrorLayoutManager() {
    }

    public abstract void showNetworkErrorLayout(ViewGroup root, boolean show);


    // FOR FRAGMENT
    protected void showErrorLayout(Fragment fragment, boolean show, int errorTitle, int errorMessage, int mainButtonText, int paletteResId) {
        // No main-button listener is passed, so main-button clicks are forwarded to the fragment's
        // ErrorLayoutCallback.
        ErrorLayoutContainer.newBuilder(fragment)
                .withImage(paletteResId)
                .withTitle(errorTitle)
                .withMessage(errorMessage)
                .withMainButton(mainButtonText)
                .build()
                .show(show);
    }

    protected void showNetworkErrorLayout(Fragment fragment, boolean show) {

    }

    /**
     * Does nothing before the fragment's view exists or when no view with id_errorContainer is
     * found; the container is only set GONE, not removed, so a later show can reuse it.
     */
    protected void hideErrorLayout(Fragment fragment, int id_errorContainer) {

        final View root = fragment.getView();

        if (root == null) {
            return;
        }

        if (!(root instanceof ViewGroup)) {
            throw new RuntimeException("root is not a ViewGroup");
        }
        final ViewGroup rootGroup = (ViewGroup) root;
        final ViewGroup errorContainer = (ViewGroup) rootGroup.findViewById(id_errorContainer);
        if (errorContainer != null) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    protected void showNetworkErrorLayout(Fragment fragment, ViewGroup root, boolean show) {

    }
}
