// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: gives access to the views of a row.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

import android.view.View;

/**
 * Looks up the views of one row.
 */
public interface ViewFinder {
    /** The row's root view. */
    <V extends View> V getRootView();
}
