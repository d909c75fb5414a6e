/*
 * Immutable model holding the single text line shown by a profile header row.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class ProfileHeaderViewModel extends BaseViewModel {

    private final String text;

    public ProfileHeaderViewModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getBindingVariable() {
        return 31;
    }
}
