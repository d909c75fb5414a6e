/*
 * Records and forwards every call made on the notifications screen's view interface, so a
 * presenter can call it whether or not a view is attached. Each override wraps its arguments in a
 * matching ViewCommand and hands it to mViewCommands.beforeApply. If any views are attached, it
 * then calls the same method on each of them and finishes with afterApply. The command's strategy
 * class decides what the queue keeps: every command here uses SkipStrategy except
 * ShowMessageCommand, which uses AddToEndSingleStrategy. Each command's apply method repeats the
 * original call with its stored arguments, which is how queued commands reach a view later.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.gifts.Gift;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

/**
 * Implements the view interface itself so a presenter can hold this object in place of a real
 * view. mViews and mViewCommands are inherited from MvpViewState; the overrides beyond the four
 * methods NotificationsView declares come from BaseSwipeAdapterView.
 */
public class NotificationsView$$State extends MvpViewState<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> implements com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView {
    @Override
    public void showLoading(boolean isLoading) {

        // The command is built before views are checked, so even with none attached the call still
        // reaches the command queue and its strategy.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowLoadingCommand showLoadingCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowLoadingCommand(isLoading);
        // beforeApply runs first so the strategy can update the stored queue before any view sees
        // the call; with SkipStrategy the command is not kept, so a view that attaches later does
        // not get this loading state replayed.
        mViewCommands.beforeApply(showLoadingCommand);

        // With no attached views the method ends here and afterApply is never reached, so only
        // beforeApply's effect on the queue remains.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same argument, in the order mViews iterates.
        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.showLoading(isLoading);
        }

        // afterApply runs once, after all views have been called, letting the strategy act on the
        // queue after delivery.
        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showStub(boolean isStub) {

        // Same build, beforeApply, deliver, afterApply sequence as showLoading; the flag is
        // captured in the command so apply can repeat it with the value passed here.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowStubCommand showStubCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowStubCommand(isStub);
        mViewCommands.beforeApply(showStubCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.showStub(isStub);
        }

        mViewCommands.afterApply(showStubCommand);
    }

    @Override
    public void test() {

        // TestCommand carries no arguments, so each call creates a fresh command that only names
        // the method.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.TestCommand testCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.TestCommand();
        mViewCommands.beforeApply(testCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.test();
        }

        mViewCommands.afterApply(testCommand);
    }

    @Override
    public void showGiftDialog(ProfileType senderUser, Gift gift) {

        // Sender and gift are held by reference in the command and are not checked here, so null
        // values pass straight through to each view.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowGiftDialogCommand showGiftDialogCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowGiftDialogCommand(senderUser, gift);
        mViewCommands.beforeApply(showGiftDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.showGiftDialog(senderUser, gift);
        }

        mViewCommands.afterApply(showGiftDialogCommand);
    }

    @Override
    public void setAdapter(SwipeRendererRecyclerViewAdapter adapter) {

        // Every attached view is handed the same adapter instance, not a separate one per view.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.SetAdapterCommand setAdapterCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.SetAdapterCommand(adapter);
        mViewCommands.beforeApply(setAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.setAdapter(adapter);
        }

        mViewCommands.afterApply(setAdapterCommand);
    }

    @Override
    public void buildAdapter(List<? extends ViewModel> data) {

        // The list is stored in the command and forwarded without copying, so views and any replay
        // see whatever the list holds at that moment.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.BuildAdapterCommand buildAdapterCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.BuildAdapterCommand(data);
        mViewCommands.beforeApply(buildAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.buildAdapter(data);
        }

        mViewCommands.afterApply(buildAdapterCommand);
    }

    @Override
    public void showLoadMore() {

        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowLoadMoreCommand showLoadMoreCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowLoadMoreCommand();
        mViewCommands.beforeApply(showLoadMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.showLoadMore();
        }

        mViewCommands.afterApply(showLoadMoreCommand);
    }

    @Override
    public void hideLoadMore() {

        // Like showLoadMore, this uses SkipStrategy, so neither call is kept and a view that
        // attaches later gets neither one replayed.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.HideLoadMoreCommand hideLoadMoreCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.HideLoadMoreCommand();
        mViewCommands.beforeApply(hideLoadMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.hideLoadMore();
        }

        mViewCommands.afterApply(hideLoadMoreCommand);
    }

    @Override
    public void showMessage(CharSequence message) {

        // Unlike the other commands here, this one uses AddToEndSingleStrategy, so beforeApply
        // keeps it in the queue and a view that attaches later is shown the latest message again.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowMessageCommand showMessageCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean isEnabled) {

        // isEnabled is captured as a primitive, so the command replays the exact value passed at
        // call time.
        com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ManageFullProgressCommand manageFullProgressCommand = new com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView$$State.ManageFullProgressCommand(isEnabled);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView view : mViews) {
            view.manageFullProgress(isEnabled);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Stores the argument of one showLoading call so apply can repeat it on a view; the tag string
     * passed to super identifies commands of this kind to the strategy.
     */
    public class ShowLoadingCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", SkipStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }

    public class ShowStubCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final boolean isStub;

        ShowStubCommand(boolean isStub) {
            super("showStub", SkipStrategy.class);
            this.isStub = isStub;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.showStub(isStub);
        }
    }

    /**
     * No fields, since test takes no arguments; apply just calls test on the given view.
     */
    public class TestCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        TestCommand() {
            super("test", SkipStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.test();
        }
    }

    /**
     * Both arguments are public final fields set once in the constructor, so a queued command
     * always replays the pair it was created with.
     */
    public class ShowGiftDialogCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final ProfileType senderUser;
        public final Gift gift;

        ShowGiftDialogCommand(ProfileType senderUser, Gift gift) {
            super("showGiftDialog", SkipStrategy.class);
            this.senderUser = senderUser;
            this.gift = gift;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.showGiftDialog(senderUser, gift);
        }
    }

    public class SetAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final SwipeRendererRecyclerViewAdapter adapter;

        SetAdapterCommand(SwipeRendererRecyclerViewAdapter adapter) {
            super("setAdapter", SkipStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.setAdapter(adapter);
        }
    }

    /**
     * The wildcard type matches buildAdapter's parameter, so any list of ViewModel subtypes can be
     * stored and replayed.
     */
    public class BuildAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final List<? extends ViewModel> data;

        BuildAdapterCommand(List<? extends ViewModel> data) {
            super("buildAdapter", SkipStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.buildAdapter(data);
        }
    }

    public class ShowLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        ShowLoadMoreCommand() {
            super("showLoadMore", SkipStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.showLoadMore();
        }
    }

    public class HideLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        HideLoadMoreCommand() {
            super("hideLoadMore", SkipStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.hideLoadMore();
        }
    }

    /**
     * Its tag "showMessage" is what AddToEndSingleStrategy matches on, so a newer message replaces
     * an older one still waiting in the queue.
     */
    public class ShowMessageCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Same pattern as the other boolean commands: one final flag, SkipStrategy, and apply forwards
     * the flag unchanged.
     */
    public class ManageFullProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView> {
        public final boolean isEnabled;

        ManageFullProgressCommand(boolean isEnabled) {
            super("manageFullProgress", SkipStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsView mvpView) {
            mvpView.manageFullProgress(isEnabled);
        }
    }
}
