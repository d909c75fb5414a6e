package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.render.StatusListener;

/**
 * The editable status row: the current status and the listener that gets every edit.
 */
public class StatusViewModel extends BaseViewModel {

    private final String status;
    private final StatusListener statusListener;

    public StatusViewModel(String status, StatusListener statusListener) {
        this.status = status;
        this.statusListener = statusListener;
    }

    public String getStatus() {
        return status;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    @Override
    public int getBindingVariable() {
        // statusViewModel in profile_item_status.
        return 30;
    }
}
