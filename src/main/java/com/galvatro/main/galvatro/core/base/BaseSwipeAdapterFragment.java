/*
 * Adapter fragment base built on SwipeRendererRecyclerViewAdapter. A fresh adapter is created
 * after BaseFragment's view setup each time the view is created, renderers are registered on it,
 * and items are pushed through buildAdapter. DiffUtil is not enabled, and any adapter method used
 * before onViewCreated finds no adapter.
 */
package com.galvatro.main.galvatro.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

import java.util.List;

public abstract class BaseSwipeAdapterFragment extends BaseFragment {
    private SwipeRendererRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createAdapter();
    }

    abstract public void setAdapter(SwipeRendererRecyclerViewAdapter rendererRecyclerViewAdapter);

    /**
     * A new adapter is made per view, so renderers must be registered again after the view is
     * recreated.
     */
    void createAdapter() {
        recyclerViewAdapter = new SwipeRendererRecyclerViewAdapter();
    }

    protected void registerRender(final BaseViewRender viewRender) {
        recyclerViewAdapter.registerRenderer(viewRender);
    }

    protected void registerRender(final ViewRenderer viewRender) {
        recyclerViewAdapter.registerRenderer(viewRender);
    }

    protected void registerRender(final BaseViewRender... viewRenders) {
        for (BaseViewRender viewRender : viewRenders) {
            recyclerViewAdapter.registerRenderer(viewRender);
        }
    }

    /**
     * Null lists and lists whose first element is null are ignored, while an empty list replaces
     * the items. A full notifyDataSetChanged redraws the list.
     */
    public void buildAdapter(final List<? extends ViewModel> list) {
        if (list != null && !(list.size() > 0 && list.get(0) == null)) {
            recyclerViewAdapter.setItems(list);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public SwipeRendererRecyclerViewAdapter getAdapter() {
        return recyclerViewAdapter;
    }

    public void showLoadMore() {
        recyclerViewAdapter.showLoadMore();
    }

    public void hideLoadMore() {
        recyclerViewAdapter.hideLoadMore();
    }
}
