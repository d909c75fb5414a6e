/*
 * Returns a new NewPostView$$State each time Moxy asks for the view state that NewPostPresenter
 * will use.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NewPostPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NewPostView$$State();
    }

}
