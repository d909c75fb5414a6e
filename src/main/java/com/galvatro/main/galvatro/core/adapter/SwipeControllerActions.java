/*
 * Callback base whose left and right click hooks do nothing unless a subclass overrides them.
 */
package com.galvatro.main.galvatro.core.adapter;

public abstract class SwipeControllerActions {
    public void onLeftClicked(int position) {
    }

    public void onRightClicked(int position) {
    }
}
