// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: the "loading more" row as a view binder.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewModel;

import java.util.List;

/**
 * Shows the given layout for the row that showLoadMore() adds; nothing to bind.
 */
public class LoadMoreViewBinder extends ViewBinder<LoadMoreViewModel> {
    public LoadMoreViewBinder(int layoutId) {
        super(layoutId, LoadMoreViewModel.class, new Binder<LoadMoreViewModel>() {
            @Override
            public void bindView(LoadMoreViewModel model, ViewFinder finder, List<Object> payloads) {
            }
        });
    }
}
