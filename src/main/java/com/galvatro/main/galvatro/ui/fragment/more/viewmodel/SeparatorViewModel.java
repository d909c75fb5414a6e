/*
 * Holds one immutable height value for a separator row; SeparatorViewRender supplies the layout
 * that shows it.
 */
package com.galvatro.main.galvatro.ui.fragment.more.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class SeparatorViewModel extends BaseViewModel {
    private final int height;

    public SeparatorViewModel(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int getBindingVariable() {
        return 41;
    }
}
