/*
 * Stands between the presenter and any attached AlertView. Each view call becomes a command that
 * is recorded before it is passed on, so a view that attaches later can be brought up to date.
 * When no view is attached, the call returns right after recording and skips afterApply.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import com.arellomobile.mvp.viewstate.ViewCommand;

public class AlertView$$State extends com.arellomobile.mvp.viewstate.MvpViewState<com.galvatro.main.galvatro.ui.fragment.alert.AlertView> implements com.galvatro.main.galvatro.ui.fragment.alert.AlertView
{

    public class ShowMessageCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.alert.AlertView>
    {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message)
        {
            // With AddToEndSingleStrategy, a new showMessage replaces any earlier one in the
            // stored queue, so only the latest message is replayed.
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.alert.AlertView mvpView)
        {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(CharSequence message)
    {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same message before the command is marked as applied.
        for(com.galvatro.main.galvatro.ui.fragment.alert.AlertView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    public class ManageFullProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.alert.AlertView>
    {
        public final boolean show;

        ManageFullProgressCommand(boolean show)
        {
            // AddToEndStrategy appends every manageFullProgress call, so a show followed by a hide
            // are both kept and replayed in that order.
            super("manageFullProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.alert.AlertView mvpView)
        {
            mvpView.manageFullProgress(show);
        }
    }

    @Override
    public void manageFullProgress(boolean show)
    {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.galvatro.main.galvatro.ui.fragment.alert.AlertView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }
}
