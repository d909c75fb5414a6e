/*
 * Sits between the presenter and the real views. Each StreamView call is wrapped as a command,
 * recorded in the command queue, then forwarded to every attached view. Views that attach later
 * get the recorded commands replayed through each command's apply. Both commands use
 * AddToEndSingleStrategy, so the queue keeps only the latest message and the latest progress
 * state.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class StreamView$$State extends MvpViewState<StreamView> implements StreamView {
    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Recording happens before the check below, so with no view attached the call is still
        // kept for replay, but afterApply is skipped.
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (StreamView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Holds the argument so the call can be replayed on a view that attaches later; the string tag
     * names the command for the strategy.
     */
    public class ShowMessageCommand extends ViewCommand<StreamView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StreamView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void manageFullProgress(boolean show) {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (StreamView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    public class ManageFullProgressCommand extends ViewCommand<StreamView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(StreamView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
