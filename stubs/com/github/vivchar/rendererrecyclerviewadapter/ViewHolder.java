// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: the view holder that renderers create.
package com.github.vivchar.rendererrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder;
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinderFactory;

/**
 * Holds one row's view and a finder over it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private ViewFinder viewFinder;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewFinder getViewFinder() {
        if (viewFinder == null) {
            viewFinder = ViewFinderFactory.create(itemView);
        }
        return viewFinder;
    }
}
