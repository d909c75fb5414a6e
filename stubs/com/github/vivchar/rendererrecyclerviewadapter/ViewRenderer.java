// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: draws the items of one model class.
package com.github.vivchar.rendererrecyclerviewadapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Creates the rows for the models of one class and binds a model to a row.
 */
public abstract class ViewRenderer<M extends ViewModel, VH extends ViewHolder> {
    private final Class<M> type;
    private Context context;

    public ViewRenderer(Class<M> type) {
        this.type = type;
    }

    /** The model class this renderer draws. */
    public Class<M> getType() {
        return type;
    }

    /** The context of the list this renderer last created a row for. */
    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public abstract void bindView(M model, VH holder);

    /** Binds with the payloads of a partial change; by default a full bind. */
    protected void bindView(M model, VH holder, List<Object> payloads) {
        bindView(model, holder);
    }

    public abstract VH createViewHolder(ViewGroup parent);
}
