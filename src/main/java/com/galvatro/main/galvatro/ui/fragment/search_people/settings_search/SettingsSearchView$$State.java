/*
 * Sits between the presenter and any attached SettingsSearchView. Each view method wraps its
 * arguments in a command, passes the command to the queue's beforeApply, forwards the call to
 * every attached view, and then calls afterApply. When no view is attached, the method returns
 * right after beforeApply, so the command's strategy alone decides whether a later view sees the
 * call. Each command class picks its strategy in its constructor.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class SettingsSearchView$$State extends MvpViewState<SettingsSearchView> implements SettingsSearchView {

    @Override
    public void loadAvatarImage(String src) {
        LoadAvatarImageCommand loadAvatarImageCommand = new LoadAvatarImageCommand(src);
        mViewCommands.beforeApply(loadAvatarImageCommand);

        // Returning here skips afterApply, so a command that its strategy queued stays available
        // for views that attach later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingsSearchView view : mViews) {
            view.loadAvatarImage(src);
        }

        mViewCommands.afterApply(loadAvatarImageCommand);
    }

    @Override
    public void showMessage(CharSequence message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingsSearchView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean visible) {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(visible);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SettingsSearchView view : mViews) {
            view.manageFullProgress(visible);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    public class LoadAvatarImageCommand extends ViewCommand<SettingsSearchView> {
        public final String url;

        LoadAvatarImageCommand(String url) {
            // SkipStrategy keeps avatar loads out of the replay queue. A view that attaches later
            // does not get an earlier URL.
            super("loadAvatarImage", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SettingsSearchView mvpView) {
            mvpView.loadAvatarImage(url);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SettingsSearchView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // AddToEndSingleStrategy keeps only the latest showMessage in the queue, replacing any
            // earlier one.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsSearchView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<SettingsSearchView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // AddToEndStrategy keeps every manageFullProgress call, so a sequence of show and hide
            // calls replays in the same order.
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SettingsSearchView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
