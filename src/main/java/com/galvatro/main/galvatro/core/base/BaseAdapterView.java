/*
 * View contract for list screens: beyond BaseView, it receives the item list, load-more footer
 * toggles, hiding of full-screen progress and the adapter to install.
 */
package com.galvatro.main.galvatro.core.base;

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

public interface BaseAdapterView extends BaseView {
    void buildAdapter(List<? extends ViewModel> items);
    void showLoadMore();
    void hideLoadMore();
    void hideFullScreenProgress();
    void setAdapter(RendererRecyclerViewAdapter adapter);
}
