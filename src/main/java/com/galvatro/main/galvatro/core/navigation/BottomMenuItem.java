/*
 * Contract for a bottom-menu screen: whether the menu is enabled, a reselect callback, and its
 * stack type.
 */
package com.galvatro.main.galvatro.core.navigation;

public interface BottomMenuItem {
    boolean bottomMenuEnabled();

    void onReselected();

    StackType getStackType();
}
