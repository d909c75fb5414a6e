// Stand-in for Groupie 2.8+ (com.xwray.groupie), not served by any registry here: a group whose items are replaced through update().
package com.xwray.groupie;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of groups. update() replaces them and reports only the rows that were added, removed, moved or changed.
 */
public class Section implements Group {
    private final List<Group> children = new ArrayList<>();
    private GroupDataObserver observer;

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group child : children) {
            if (position < offset + child.getItemCount()) {
                return child.getItem(position - offset);
            }
            offset += child.getItemCount();
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset);
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }

    public void update(Collection<? extends Group> newGroups) {
        final List<Item> oldItems = items(children);
        final List<Item> newItems = items(newGroups);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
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
                Item oldItem = oldItems.get(oldPosition);
                Item newItem = newItems.get(newPosition);
                return oldItem.getLayout() == newItem.getLayout() && oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equals(newItems.get(newPosition));
            }
        });
        children.clear();
        children.addAll(newGroups);
        if (observer == null) {
            return;
        }
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                observer.onItemRangeInserted(Section.this, position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                observer.onItemRangeRemoved(Section.this, position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                observer.onItemMoved(Section.this, fromPosition, toPosition);
            }

            // The payload from DiffUtil is dropped and only the position and count reach the
            // observer, whereas Groupie's Section passes the payload on with the changed range.
            @Override
            public void onChanged(int position, int count, Object payload) {
                observer.onItemRangeChanged(Section.this, position, count);
            }
        });
    }

    private static List<Item> items(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return items;
    }
}
