/*
 * Extends the renderer adapter with removal by position: the item leaves the backing list first,
 * then the RecyclerView is told which row went away.
 */
package com.galvatro.main.galvatro.core.adapter;

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

public class SwipeRendererRecyclerViewAdapter extends RendererRecyclerViewAdapter {

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(ViewModel model){

    }
}
