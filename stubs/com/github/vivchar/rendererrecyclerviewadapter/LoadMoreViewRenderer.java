// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: draws the "loading more" row from a layout.
package com.github.vivchar.rendererrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shows the given layout for the row that {@link RendererRecyclerViewAdapter#showLoadMore()} adds.
 */
public class LoadMoreViewRenderer extends ViewRenderer<LoadMoreViewModel, ViewHolder> {
    private final int layoutId;

    public LoadMoreViewRenderer(int layoutId) {
        super(LoadMoreViewModel.class);
        this.layoutId = layoutId;
    }

    @Override
    public void bindView(LoadMoreViewModel model, ViewHolder holder) {
        // The layout is static: nothing to bind.
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
