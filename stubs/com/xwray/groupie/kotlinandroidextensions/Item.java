// Stand-in for Groupie 2.8+ with Kotlin Android Extensions (com.xwray.groupie.kotlinandroidextensions), not served
// by any registry here: an item bound through a LayoutContainer view holder.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

/**
 * An item whose view holder is a LayoutContainer.
 */
public abstract class Item extends com.xwray.groupie.Item<GroupieViewHolder> {
    public Item(long id) {
        super(id);
    }

    @Override
    public GroupieViewHolder createViewHolder(View itemView) {
        return new GroupieViewHolder(itemView);
    }
}
