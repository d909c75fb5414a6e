package com.galvatro.main.galvatro.common.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

/**
 * A row that shows one title and reports its id when clicked (SimpleTextRenderItem, simple_item).
 */
public class SimpleTextViewModel extends BaseViewModel {

    private final int id;
    private final String title;

    public SimpleTextViewModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 29 is the id of the simpleTextViewModel variable in SimpleItemBindingImpl.
     */
    @Override
    public int getBindingVariable() {
        return 29;
    }
}
