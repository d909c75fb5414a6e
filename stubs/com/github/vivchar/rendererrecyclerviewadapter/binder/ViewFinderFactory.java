// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: creates the finder of a row.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

import android.view.View;

/**
 * Creates a {@link ViewFinder} over a row's view.
 */
public final class ViewFinderFactory {
    private ViewFinderFactory() {
    }

    public static ViewFinder create(final View itemView) {
        return new ViewFinder() {
            @Override
            @SuppressWarnings("unchecked")
            public <V extends View> V getRootView() {
                return (V) itemView;
            }
        };
    }
}
