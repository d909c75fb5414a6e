/*
 * Queues and forwards AuthView calls for the MVP library. Each method wraps its arguments in a
 * command and records it through mViewCommands.beforeApply according to the command's strategy. It
 * then calls every attached view, if any, followed by afterApply. With no view attached the call
 * is only recorded, and the library replays stored commands when a view attaches.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Iterator;

public class AuthView$$State extends MvpViewState<AuthView> implements AuthView {
    public AuthView$$State() {
    }

    @Override
    public void showEmailDialog(SocialTypes socialTypes, String accessToken) {
        AuthView$$State.ShowEmailDialogCommand command = new AuthView$$State.ShowEmailDialogCommand(socialTypes, accessToken);
        // Recording happens before the views are checked, so a call made with no attached view
        // still reaches the strategy.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                AuthView viewState = (AuthView)iterator.next();
                viewState.showEmailDialog(socialTypes, accessToken);
            }

            // afterApply runs only when at least one view received the call.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showMessage(CharSequence message) {
        AuthView$$State.ShowMessageCommand command = new AuthView$$State.ShowMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                AuthView viewState = (AuthView)iterator.next();
                viewState.showMessage(message);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void manageFullProgress(boolean show) {
        AuthView$$State.ManageFullProgressCommand command = new AuthView$$State.ManageFullProgressCommand(show);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                AuthView viewState = (AuthView)iterator.next();
                viewState.manageFullProgress(show);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * AddToEndStrategy appends every call, so each show and hide is kept and replayed in order.
     */
    public class ManageFullProgressCommand extends ViewCommand<AuthView> {
        /**
         * Public final so that the strategies and the replayed apply can read the stored argument.
         */
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.manageFullProgress(this.show);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this type, so a reattached view
     * receives just the last message.
     */
    public class ShowMessageCommand extends ViewCommand<AuthView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * SkipStrategy stores nothing. A dialog request made while no view is attached is dropped, and
     * a recreated fragment does not show it again.
     */
    public class ShowEmailDialogCommand extends ViewCommand<AuthView> {
        public final SocialTypes socialType;
        public final String accessToken;

        ShowEmailDialogCommand(SocialTypes socialType, String accessToken) {
            super("showEmailDialog", SkipStrategy.class);
            this.socialType = socialType;
            this.accessToken = accessToken;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showEmailDialog(this.socialType, this.accessToken);
        }
    }
}
