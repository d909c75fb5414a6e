/*
 * Holds immutable data for one menu row: an integer drawable value, a title, a description and an
 * integer action code that MoreItemRender passes to its clicker on tap.
 */
package com.galvatro.main.galvatro.ui.fragment.more.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class MoreItemViewModel extends BaseViewModel {
    private final int drawable;
    private final int action;
    private final String title;
    private final String descr;

    public MoreItemViewModel(int drawable, String title, String descr, int action) {
        this.drawable = drawable;
        this.title = title;
        this.action = action;
        this.descr = descr;
    }

    /**
     * The code has no meaning inside this class; MoreItemRender reads it when the row is tapped.
     */
    public int getAction() {
        return action;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    @Override
    public int getBindingVariable() {
        return 26;
    }
}
