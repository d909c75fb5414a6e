// Stand-in for Groupie 2.8+ (com.xwray.groupie), not served by any registry here: how a group tells its parent of changes.
package com.xwray.groupie;

/**
 * Hears of changes in a group's items; positions are relative to that group.
 */
public interface GroupDataObserver {
    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemRangeChanged(Group group, int positionStart, int itemCount);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}
