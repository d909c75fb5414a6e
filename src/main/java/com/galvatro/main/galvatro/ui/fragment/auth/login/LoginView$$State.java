/*
 * Sits between the login presenter and any attached login views, so each LoginView call is
 * forwarded to the live views and also kept for later. Every method wraps its arguments in a
 * command object and hands it to mViewCommands before touching any view. It then calls the same
 * method on each attached view and reports the command as applied. The nested command classes
 * carry the arguments and a strategy class that decides how the queue keeps them. Their apply
 * methods replay the call on a view that attaches later.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.login;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {

    @Override
    public void setErrors(String error) {
        // The command is built and queued before the attached-view check, so a call made while no
        // view is attached is still stored and reaches a view when one attaches.
        SetErrorsCommand setErrorsCommand = new SetErrorsCommand(error);
        mViewCommands.beforeApply(setErrorsCommand);

        // With no view attached the method returns here, so afterApply is skipped and the command
        // stays queued as beforeApply left it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
            view.setErrors(error);
        }

        // afterApply runs only after every attached view has received the call, which lets the
        // command's strategy act on the entry it queued.
        mViewCommands.afterApply(setErrorsCommand);
    }

    @Override
    public void manageProgressBar(boolean show) {
        ManageProgressBarCommand manageProgressBarCommand = new ManageProgressBarCommand(show);
        mViewCommands.beforeApply(manageProgressBarCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
            view.manageProgressBar(show);
        }

        mViewCommands.afterApply(manageProgressBarCommand);
    }

    @Override
    public void hideKeyBoard() {
        HideKeyBoardCommand hideKeyBoardCommand = new HideKeyBoardCommand();
        mViewCommands.beforeApply(hideKeyBoardCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
            view.hideKeyBoard();
        }

        mViewCommands.afterApply(hideKeyBoardCommand);
    }

    @Override
    public void lockFields(boolean lock) {
        LockFieldsCommand lockFieldsCommand = new LockFieldsCommand(lock);
        mViewCommands.beforeApply(lockFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
            view.lockFields(lock);
        }

        mViewCommands.afterApply(lockFieldsCommand);
    }

    @Override
    public void restorePurchases() {
        RestorePurchasesCommand restorePurchasesCommand = new RestorePurchasesCommand();
        mViewCommands.beforeApply(restorePurchasesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
            view.restorePurchases();
        }

        mViewCommands.afterApply(restorePurchasesCommand);
    }

    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LoginView view : mViews) {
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

        for(LoginView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Each setErrors call keeps its own error string, and under AddToEndStrategy successive calls
     * pile up rather than replace each other, so replay shows them in call order.
     */
    public class SetErrorsCommand extends ViewCommand<LoginView> {
        public final String error;

        SetErrorsCommand(String error) {
            super("setErrors", AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.setErrors(error);
        }
    }

    public class ManageProgressBarCommand extends ViewCommand<LoginView> {
        /**
         * The flag is final, so a queued command replays exactly the value passed at call time.
         */
        public final boolean show;

        ManageProgressBarCommand(boolean show) {
            super("manageProgressBar", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.manageProgressBar(show);
        }
    }

    /**
     * There is no argument to store, so replay just calls hideKeyBoard again on the newly attached
     * view.
     */
    public class HideKeyBoardCommand extends ViewCommand<LoginView> {
        HideKeyBoardCommand() {
            super("hideKeyBoard", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideKeyBoard();
        }
    }

    public class LockFieldsCommand extends ViewCommand<LoginView> {
        /**
         * This field holds the lock argument despite its name, and apply passes it back as the
         * flag for lockFields.
         */
        public final boolean show;

        LockFieldsCommand(boolean show) {
            super("lockFields", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.lockFields(show);
        }
    }

    /**
     * Because each call is appended, a view that attaches later receives restorePurchases once for
     * every queued call.
     */
    public class RestorePurchasesCommand extends ViewCommand<LoginView> {
        RestorePurchasesCommand() {
            super("restorePurchases", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.restorePurchases();
        }
    }

    public class ShowMessageCommand extends ViewCommand<LoginView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // Unlike the other commands here, AddToEndSingleStrategy drops any earlier queued
            // showMessage with the same tag before adding this one, so a reattached view sees only
            // the latest message.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<LoginView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // Every call is kept in order, so calls with true and then false replay as show then
            // hide, and the view ends hidden.
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
