/*
 * Implements NewPollView for the presenter by turning each call into a ViewCommand, registering it
 * with mViewCommands and forwarding the call to every attached view. Each command's strategy
 * decides what is kept for replay to views that attach later.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class NewPollView$$State extends MvpViewState<NewPollView>
        implements NewPollView {

    @Override
    public void showMessage(CharSequence charSequence) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(charSequence);
        mViewCommands.beforeApply(showMessageCommand);

        // With no view attached, the command stays recorded by beforeApply but is not applied now,
        // and afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPollView view : mViews) {
            view.showMessage(charSequence);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean b) {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(b);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPollView view : mViews) {
            view.manageFullProgress(b);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    public class ShowMessageCommand extends ViewCommand<NewPollView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // AddToEndSingleStrategy keeps only the latest showMessage command, so a view that
            // attaches later sees one message, not every earlier one.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewPollView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<NewPollView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // AddToEndStrategy keeps every call in order, so each show and hide of the progress is
            // replayed to a view that attaches later.
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewPollView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
