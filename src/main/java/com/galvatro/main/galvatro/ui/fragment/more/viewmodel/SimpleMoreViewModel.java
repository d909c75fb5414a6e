package com.galvatro.main.galvatro.ui.fragment.more.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel;

/**
 * A More screen row with a title only; a tap reports its action.
 */
public class SimpleMoreViewModel extends BaseActionViewModel {

    private final String title;

    public SimpleMoreViewModel(String title, int action) {
        super(action);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getBindingVariable() {
        // simpleMoreViewModel in simple_more_item.
        return 32;
    }
}
