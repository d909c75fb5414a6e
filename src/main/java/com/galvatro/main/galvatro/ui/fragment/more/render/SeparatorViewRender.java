/*
 * Render for separator rows that always inflates the separator_view layout, while the caller
 * chooses which view model class it matches.
 */
package com.galvatro.main.galvatro.ui.fragment.more.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class SeparatorViewRender extends BaseViewRender {
    public SeparatorViewRender(Class<? extends BaseViewModel> viewModelClass) {
        super(viewModelClass, R.layout.separator_view);
    }
}
