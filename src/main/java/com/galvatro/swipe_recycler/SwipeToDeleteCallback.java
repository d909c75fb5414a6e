/*
 * An ItemTouchHelper callback that allows no drag and only left swipes. As the row slides, it
 * paints a red rectangle in the strip the row uncovers. Subclasses implement onSwiped.
 */
package com.galvatro.swipe_recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to delete it: a red background shows under the row while it moves.
 * Subclasses remove the row in onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background = new ColorDrawable(Color.parseColor("#E53935"));

    public SwipeToDeleteCallback(Context context) {
        // Drag directions are 0 and the swipe direction is LEFT only.
        super(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Dragging never reorders rows.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // dX is negative while moving left, so the strip runs from right + dX to right. For
        // example, right 1080 and dX −300 give 780..1080. At dX 0 the strip is empty.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(canvas);
        // The background is drawn before super so that the row, which super translates, lies on
        // top of it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
