/*
 * Fragment-bound error-layout manager that holds its fragment through a WeakReference, so it does
 * not keep the fragment alive. Each public method first resolves the reference and does nothing
 * once the fragment is gone. Empty-list panels go through the base class's showErrorLayout, hiding
 * uses the shared R.id.errorLayoutContainer id, and the network-error method delegates to the
 * base's three-argument overload.
 */
package com.galvatro.main.galvatro.common.load_manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.R;

import java.lang.ref.WeakReference;

public class ErrorLayoutManager extends BaseErrorLayoutManager {

    private static final String TAG = ErrorLayoutManager.class.getSimpleName();
    private final WeakReference<Fragment> fragment;

    public ErrorLayoutManager(Fragment fragment) {
        super();
        this.fragment = new WeakReference<>(fragment);
    }

    public void showEmptyListLayout(boolean show, int errorTitle, int errorMessage, int mainButtonText, int imageSrc) {
        Fragment fragment = this.fragment.get();
        if (fragment != null) {
            showErrorLayout(fragment, show, errorTitle, errorMessage, mainButtonText, imageSrc);
        }
    }



    /**
     * Passes 0 as the main-button text, so the panel shows no main button.
     */
    public void showEmptyListLayout(boolean show, int errorTitle, int errorMessage, int imageSrc) {
        Fragment fragment = this.fragment.get();
        if (fragment != null) {
            showErrorLayout(fragment, show, errorTitle, errorMessage, 0, imageSrc);
        }
    }

    public void hideErrorLayout() {
        Fragment fragment = this.fragment.get();
        if (fragment != null) {
            super.hideErrorLayout(fragment, R.id.errorLayoutContainer);
        }
    }

    /**
     * Returns true only when the fragment, its view and the error container all exist and the
     * container is VISIBLE; a GONE or never-inflated panel gives false.
     */
    private boolean isShown() {
        Fragment fragment = this.fragment.get();
        if (fragment != null) {
            final View root = fragment.getView();

            if (root == null) {
                return false;
            }

            if (!(root instanceof ViewGroup)) {
                throw new RuntimeException("root is not a ViewGroup");
            }

            final ViewGroup rootGroup = (ViewGroup) root;
            final ViewGroup errorContainer = (ViewGroup) rootGroup.findViewById(R.id.errorLayoutContainer);
            return errorContainer != null && errorContainer.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Override
    public void showNetworkErrorLayout(ViewGroup root, boolean show) {
        Fragment fragment = this.fragment.get();
        if (fragment != null) {
            super.showNetworkErrorLayout(fragment, root, show);
        }
    }


}
