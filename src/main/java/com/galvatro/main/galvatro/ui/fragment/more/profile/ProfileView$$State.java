/*
 * Moxy view state for ProfileView: every method wraps its call and arguments in a command, hands
 * it to the command queue through beforeApply, forwards the call to each attached view, then calls
 * afterApply. When no view is attached the method returns right after beforeApply, so only what
 * the command's strategy keeps is replayed when a view attaches later. Every command uses
 * SkipStrategy except showMessage, which uses AddToEndSingleStrategy.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

public class ProfileView$$State extends MvpViewState<ProfileView> implements ProfileView {

    /**
     * Under SkipStrategy this call reaches only views attached at that moment and is not replayed
     * after a later attach.
     */
    @Override
    public void hideFullScreenProgress() {
        HideFullScreenProgressCommand hideFullScreenProgressCommand = new HideFullScreenProgressCommand();
        mViewCommands.beforeApply(hideFullScreenProgressCommand);

        // mViews and mViewCommands are inherited from MvpViewState; afterApply is skipped when
        // there is no view to apply to.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.hideFullScreenProgress();
        }

        mViewCommands.afterApply(hideFullScreenProgressCommand);
    }

    /**
     * If no view is attached the delete-account prompt is dropped, since SkipStrategy keeps
     * nothing.
     */
    @Override
    public void deleteAccount() {
        DeleteAccountCommand deleteAccountCommand = new DeleteAccountCommand();
        mViewCommands.beforeApply(deleteAccountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.deleteAccount();
        }

        mViewCommands.afterApply(deleteAccountCommand);
    }

    @Override
    public void statusChanged(String status) {
        StatusChangedCommand statusChangedCommand = new StatusChangedCommand(status);
        mViewCommands.beforeApply(statusChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.statusChanged(status);
        }

        mViewCommands.afterApply(statusChangedCommand);
    }

    @Override
    public void showBalanceDialog() {
        ShowBalanceDialogCommand showBalanceDialogCommand = new ShowBalanceDialogCommand();
        mViewCommands.beforeApply(showBalanceDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.showBalanceDialog();
        }

        mViewCommands.afterApply(showBalanceDialogCommand);
    }

    @Override
    public void setAdapter(RendererRecyclerViewAdapter adapter) {
        SetAdapterCommand setAdapterCommand = new SetAdapterCommand(adapter);
        mViewCommands.beforeApply(setAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.setAdapter(adapter);
        }

        mViewCommands.afterApply(setAdapterCommand);
    }


    /**
     * The list reference is shared with every view and with the command, not copied; under
     * SkipStrategy a list built while no view is attached is not delivered later.
     */
    @Override
    public void buildAdapter(List<? extends ViewModel> data) {
        BuildAdapterCommand buildAdapterCommand = new BuildAdapterCommand(data);
        mViewCommands.beforeApply(buildAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.buildAdapter(data);
        }

        mViewCommands.afterApply(buildAdapterCommand);
    }

    @Override
    public void showLoadMore() {
        ShowLoadMoreCommand showLoadMoreCommand = new ShowLoadMoreCommand();
        mViewCommands.beforeApply(showLoadMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.showLoadMore();
        }

        mViewCommands.afterApply(showLoadMoreCommand);
    }

    @Override
    public void hideLoadMore() {
        HideLoadMoreCommand hideLoadMoreCommand = new HideLoadMoreCommand();
        mViewCommands.beforeApply(hideLoadMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
            view.hideLoadMore();
        }

        mViewCommands.afterApply(hideLoadMoreCommand);
    }

    /**
     * The only method here whose command is kept: AddToEndSingleStrategy replaces any earlier
     * queued message with this one, so a view that attaches later sees the latest message.
     */
    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileView view : mViews) {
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

        for (ProfileView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Each command carries a tag string and a strategy class, and strategies use the tag to tell
     * commands apart; apply replays the call on one view.
     */
    public class HideFullScreenProgressCommand extends ViewCommand<ProfileView> {
        HideFullScreenProgressCommand() {
            super("hideFullScreenProgress", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideFullScreenProgress();
        }
    }

    public class DeleteAccountCommand extends ViewCommand<ProfileView> {
        DeleteAccountCommand() {
            super("deleteAccount", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.deleteAccount();
        }
    }

    /**
     * Holds the status text given to statusChanged so apply passes it on unchanged.
     */
    public class StatusChangedCommand extends ViewCommand<ProfileView> {
        public final String text;

        StatusChangedCommand(String text) {
            super("statusChanged", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.statusChanged(text);
        }
    }

    public class ShowBalanceDialogCommand extends ViewCommand<ProfileView> {
        ShowBalanceDialogCommand() {
            super("showBalanceDialog", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showBalanceDialog();
        }
    }

    public class SetAdapterCommand extends ViewCommand<ProfileView> {
        public final RendererRecyclerViewAdapter adapter;

        SetAdapterCommand(RendererRecyclerViewAdapter adapter) {
            super("setAdapter", SkipStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setAdapter(adapter);
        }
    }

    /**
     * Keeps the caller's list reference for apply.
     */
    public class BuildAdapterCommand extends ViewCommand<ProfileView> {
        public final List<? extends ViewModel> data;

        BuildAdapterCommand(List<? extends ViewModel> data) {
            super("buildAdapter", SkipStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.buildAdapter(data);
        }
    }

    public class ShowLoadMoreCommand extends ViewCommand<ProfileView> {
        ShowLoadMoreCommand() {
            super("showLoadMore", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showLoadMore();
        }
    }

    public class HideLoadMoreCommand extends ViewCommand<ProfileView> {
        HideLoadMoreCommand() {
            super("hideLoadMore", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideLoadMore();
        }
    }

    /**
     * Its strategy keeps only the newest message in the queue for replay.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Stores the show flag so apply passes the same value.
     */
    public class ManageFullProgressCommand extends ViewCommand<ProfileView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
