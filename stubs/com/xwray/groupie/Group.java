// Stand-in for Groupie 2.8+ (com.xwray.groupie), not served by any registry here: a run of items in an adapter.
package com.xwray.groupie;

/**
 * One or more adjacent items of a {@link GroupAdapter}.
 */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);
}
