/*
 * Queues and forwards the recover screen's two view calls, both inherited from BaseView. Each call
 * is stored in mViewCommands before any attached view receives it, so a view that attaches later
 * has the stored calls replayed through the command classes' apply methods.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class RecoverView$$State extends MvpViewState<RecoverView> implements RecoverView {

    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        // With no attached views the method returns after queuing, leaving the command for the
        // next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RecoverView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean show) {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RecoverView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    public class ShowMessageCommand extends ViewCommand<RecoverView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // Only the newest message is kept: an earlier queued showMessage with this tag is
            // replaced, so a returning view sees one message.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecoverView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<RecoverView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // Every progress call stays queued in order, so replay ends on the last show value
            // passed.
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecoverView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
