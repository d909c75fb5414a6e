/*
 * An immutable title and value pair for one read-only profile row, bound to its layout through
 * getBindingVariable.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

/**
 * A read-only profile row: a title and its value.
 */
public class ProfileElementViewModel extends BaseViewModel {

    private final String title;
    private final String value;

    public ProfileElementViewModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * The number is fixed here rather than read from BR, so it must stay equal to the generated id
     * of that layout variable.
     */
    @Override
    public int getBindingVariable() {
        // profileElementViewModel in profile_item_element.
        return 27;
    }
}
