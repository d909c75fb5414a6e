// Stand-in for Groupie 2.8+ with Kotlin Android Extensions (com.xwray.groupie.kotlinandroidextensions), not served
// by any registry here: a view holder through which the synthetic view properties are reached.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.annotation.NonNull;

import kotlinx.android.extensions.LayoutContainer;

/**
 * A view holder that is a LayoutContainer, so an item finds its views through containerView.
 */
public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder implements LayoutContainer {
    public GroupieViewHolder(View containerView) {
        super(containerView);
    }

    @NonNull
    @Override
    public View getContainerView() {
        return itemView;
    }
}
