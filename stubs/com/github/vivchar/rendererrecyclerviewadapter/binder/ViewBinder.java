// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: a renderer made of a layout and a bind function.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

import java.util.Collections;
import java.util.List;

/**
 * Inflates the layout for each row of the model class and lets the binder fill it.
 */
public class ViewBinder<M extends ViewModel> extends ViewRenderer<M, ViewHolder> {
    private final int layoutId;
    private final Binder<M> binder;

    public ViewBinder(int layoutId, Class<M> type, Binder<M> binder) {
        super(type);
        this.layoutId = layoutId;
        this.binder = binder;
    }

    @Override
    public void bindView(M model, ViewHolder holder) {
        binder.bindView(model, holder.getViewFinder(), Collections.emptyList());
    }

    @Override
    protected void bindView(M model, ViewHolder holder, List<Object> payloads) {
        binder.bindView(model, holder.getViewFinder(), payloads);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Fills a row from its model. */
    public interface Binder<M> {
        void bindView(M model, ViewFinder finder, List<Object> payloads);
    }
}
