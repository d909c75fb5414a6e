/*
 * Defines the contract for the stream screen's view, on top of the adapter view contract.
 * Skip-annotated calls such as dialogs, links and video are one-off actions that are not replayed.
 * Unannotated calls use the default strategy, AddToEnd in the state class.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseAdapterView;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;

interface MainStreamView extends BaseAdapterView {

    @StateStrategyType(SkipStrategy.class)
    void showImage(BaseStreamItemViewModel model);

    /**
     * With no annotation, the state class queues every call with AddToEndStrategy, so toggles are
     * replayed on reattach.
     */
    void setRefreshing(boolean refreshing);

    void showLoading(boolean show);

    @StateStrategyType(SkipStrategy.class)
    void showStub();

    @StateStrategyType(SkipStrategy.class)
    void showComplainDialog(BaseViewModel model);

    @StateStrategyType(SkipStrategy.class)
    void showSaveImageDialog(String contentUrl);

    @StateStrategyType(SkipStrategy.class)
    void openLink(final Intent browserIntent);

    /**
     * The parameter is named mediaUrl here and youtubeId in the state class, and the value is
     * passed through unchanged.
     */
    @StateStrategyType(SkipStrategy.class)
    void showVideo(String mediaUrl);

}
