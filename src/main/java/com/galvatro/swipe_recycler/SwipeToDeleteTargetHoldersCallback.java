/*
 * Narrows the parent's left swipe to rows whose BaseViewHolder reports the SWIPING_ALLOW view
 * type. Any other holder, including one that is not a BaseViewHolder, gets swipe directions of 0.
 */
package com.galvatro.swipe_recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewholder.SwipeViewHolderTypes;

/**
 * Swipe to delete for the rows whose holder a render marked SwipeViewHolderTypes.SWIPING_ALLOW;
 * other rows do not move.
 */
public abstract class SwipeToDeleteTargetHoldersCallback extends SwipeToDeleteCallback {

    public SwipeToDeleteTargetHoldersCallback(Context context) {
        super(context);
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseViewHolder
                && ((BaseViewHolder) viewHolder).getViewType() == SwipeViewHolderTypes.SWIPING_ALLOW) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
        // With 0 directions, ItemTouchHelper starts no swipe on the row.
        return 0;
    }
}
