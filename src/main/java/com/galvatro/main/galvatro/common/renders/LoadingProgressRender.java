/*
 * Registers the loading_progress layout as the view for LoadingProgressViewModel items, leaving
 * inflation and binding to BaseViewRender.
 */
package com.galvatro.main.galvatro.common.renders;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewmodel.LoadingProgressViewModel;

public class LoadingProgressRender extends BaseViewRender {
    public LoadingProgressRender() {
        super(LoadingProgressViewModel.class, R.layout.loading_progress);
    }
}
