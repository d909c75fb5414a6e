/*
 * Moxy view contract for list screens: item delivery, adapter setting and a load-more footer on
 * top of BaseView.
 */
package com.galvatro.main.galvatro.core.base;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

public interface BaseSwipeAdapterView extends BaseView {

    /**
     * SkipStrategy: item lists are not kept in the view state for replay.
     */
    @StateStrategyType(SkipStrategy.class)
    void buildAdapter(List<? extends ViewModel> items);

    void setAdapter(SwipeRendererRecyclerViewAdapter adapter);

    void showLoadMore();

    void hideLoadMore();

}
