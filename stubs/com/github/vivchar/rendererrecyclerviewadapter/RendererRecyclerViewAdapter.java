// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: the adapter that hands each item to the renderer registered for its class.
package com.github.vivchar.rendererrecyclerviewadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of {@link ViewModel}s. Each item is drawn by the registered renderer whose type
 * is the item's class (or, failing that, a superclass of it). With diffing on, setItems updates only the rows that
 * changed.
 */
public class RendererRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected final List<ViewModel> mItems = new ArrayList<>();
    private final List<ViewRenderer> renderers = new ArrayList<>();
    private final LoadMoreViewModel loadMoreItem = new LoadMoreViewModel();
    private boolean diffUtilEnabled;

    public void registerRenderer(ViewRenderer renderer) {
        renderers.add(renderer);
    }

    public void enableDiffUtil() {
        diffUtilEnabled = true;
    }

    public void disableDiffUtil() {
        diffUtilEnabled = false;
    }

    /** Replaces the items (and drops the "loading more" row). */
    public void setItems(List<? extends ViewModel> items) {
        if (diffUtilEnabled) {
            final List<ViewModel> oldItems = new ArrayList<>(mItems);
            final List<ViewModel> newItems = new ArrayList<ViewModel>(items);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    ViewModel oldItem = oldItems.get(oldPosition);
                    ViewModel newItem = newItems.get(newPosition);
                    return oldItem.getClass() == newItem.getClass() && oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return oldItems.get(oldPosition).equals(newItems.get(newPosition));
                }
            });
            mItems.clear();
            mItems.addAll(newItems);
            result.dispatchUpdatesTo(this);
        } else {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public ViewModel getItem(int position) {
        return mItems.get(position);
    }

    /** Adds the "loading more" row at the end, once. */
    public void showLoadMore() {
        if (!mItems.contains(loadMoreItem)) {
            mItems.add(loadMoreItem);
            notifyItemInserted(mItems.size() - 1);
        }
    }

    /** Removes the "loading more" row if it is shown. */
    public void hideLoadMore() {
        int position = mItems.indexOf(loadMoreItem);
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = mItems.get(position).getClass();
        for (int i = 0; i < renderers.size(); i++) {
            if (renderers.get(i).getType() == itemClass) {
                return i;
            }
        }
        for (int i = 0; i < renderers.size(); i++) {
            if (renderers.get(i).getType().isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("No renderer registered for " + itemClass.getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewRenderer renderer = renderers.get(viewType);
        renderer.setContext(parent.getContext());
        return renderer.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        ViewRenderer renderer = renderers.get(getItemViewType(position));
        renderer.setContext(holder.itemView.getContext());
        renderer.bindView(mItems.get(position), holder, payloads);
    }
}
