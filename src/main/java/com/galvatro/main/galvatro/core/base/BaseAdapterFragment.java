/*
 * Base for list fragments that creates a new RendererRecyclerViewAdapter with DiffUtil enabled
 * each time the view is created, after BaseFragment's own view setup. Subclasses register
 * renderers on it and feed it items through buildAdapter, and setAdapter is left for them to
 * implement. Every method that touches the adapter needs onViewCreated to have run first, since
 * the adapter field is unset until then.
 */
package com.galvatro.main.galvatro.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

import java.util.List;

public abstract class BaseAdapterFragment extends BaseFragment {
    private RendererRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createAdapter();
    }

    abstract public void setAdapter(RendererRecyclerViewAdapter rendererRecyclerViewAdapter);

    /**
     * A new adapter is made per view, so renderers registered for an earlier view are not carried
     * over.
     */
    void createAdapter() {
        recyclerViewAdapter = new RendererRecyclerViewAdapter();
        recyclerViewAdapter.enableDiffUtil();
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
     * Skips a null list and a list whose first element is null, while an empty list is accepted
     * and replaces the shown items. Example: [null, a] is ignored, and [] empties the adapter.
     */
    public void buildAdapter(final List<? extends ViewModel> list) {
        if (list != null && !(list.size() > 0 && list.get(0) == null)) {
            recyclerViewAdapter.setItems(list);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public RendererRecyclerViewAdapter getAdapter() {
        return recyclerViewAdapter;
    }

    public void showLoadMore() {
        recyclerViewAdapter.showLoadMore();
    }

    public void hideLoadMore() {
        recyclerViewAdapter.hideLoadMore();
    }
}
