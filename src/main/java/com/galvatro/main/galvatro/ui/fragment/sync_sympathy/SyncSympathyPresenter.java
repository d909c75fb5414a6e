/*
 * Presenter for the sync sympathy screen with no logic of its own; @InjectViewState links it to a
 * SyncSympathyView$$State view state.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import com.arellomobile.mvp.InjectViewState;
import com.galvatro.main.galvatro.core.base.BasePresenter;

@InjectViewState
public class SyncSympathyPresenter extends BasePresenter<SyncSympathyView> {
    public SyncSympathyPresenter(){
        super();
    }
}
