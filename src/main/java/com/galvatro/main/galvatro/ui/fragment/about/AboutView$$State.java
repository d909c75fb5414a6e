/*
 * Sits between AboutPresenter and its attached AboutView instances: each call is wrapped in a
 * command, recorded in mViewCommands, then forwarded to every attached view. Views that attach
 * later get recorded commands replayed through apply, under the strategy each command names.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class AboutView$$State extends MvpViewState<AboutView> implements AboutView {

    public class ShowMessageCommand extends ViewCommand<AboutView> {

        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // This strategy keeps only the newest showMessage command queued, dropping earlier
            // ones with the same tag.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Recorded before the empty check, so a message sent with no view attached is still
        // replayed later; afterApply is skipped in that case.
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AboutView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    public class ManageFullProgressCommand extends ViewCommand<AboutView> {

        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // This strategy appends every call, so each progress toggle is replayed in order.
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }

    @Override
    public void manageFullProgress(boolean show) {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AboutView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }
}
