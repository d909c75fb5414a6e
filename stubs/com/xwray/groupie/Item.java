// Stand-in for Groupie 2.8+ (com.xwray.groupie), not served by any registry here: one row, with its layout and how to bind it.
package com.xwray.groupie;

import android.view.View;

/**
 * A single row: its layout, its view holder and how its data goes into the views. Rows with the same layout and
 * id are the same row across updates.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private final long id;

    protected Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    public abstract VH createViewHolder(View itemView);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at " + position + " but an item is one row");
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // An item is one row whose changes its parent reports.
    }
}
