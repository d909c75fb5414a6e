/*
 * Sits between NewPostPresenter and its attached views. Each NewPostView call is wrapped in a
 * command object, passed through the command queue, and then forwarded to every attached view.
 * Each command's strategy decides whether the queue keeps it and replays it to views that attach
 * later. Each command class stores its arguments along with a tag and a strategy, and its apply
 * method repeats the same call on one view. Most commands use SkipStrategy and reach only the
 * views present at call time. showProgress and showMessage use AddToEndSingleStrategy, so the
 * latest of each survives for a view that attaches later.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.graphics.Bitmap;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class NewPostView$$State extends MvpViewState<NewPostView> implements NewPostView {

    @Override
    public void addPollAttachment() {
        AddPollAttachmentCommand addPollAttachmentCommand = new AddPollAttachmentCommand();
        // beforeApply comes first so the strategy can record the command even when no view is
        // attached yet. Every method below follows these same steps.
        mViewCommands.beforeApply(addPollAttachmentCommand);

        // With no attached view the method returns here, which skips both delivery and afterApply.
        // For this SkipStrategy command, the call is simply lost.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view gets the same call, in the iteration order of mViews.
        for (NewPostView view : mViews) {
            view.addPollAttachment();
        }

        // afterApply runs only after all views have received the call.
        mViewCommands.afterApply(addPollAttachmentCommand);
    }

    @Override
    public void addImageAttachment(Bitmap bitmap) {
        // Same steps as addPollAttachment, with the Bitmap carried in the command so that apply
        // can pass it on.
        AddImageAttachmentCommand addImageAttachmentCommand = new AddImageAttachmentCommand(bitmap);
        mViewCommands.beforeApply(addImageAttachmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.addImageAttachment(bitmap);
        }

        mViewCommands.afterApply(addImageAttachmentCommand);
    }

    @Override
    public void unlockSaveButton() {
        // Goes only to views attached right now. A view that attaches after the presenter's save
        // callback fires does not receive the unlock.
        UnlockSaveButtonCommand unlockSaveButtonCommand = new UnlockSaveButtonCommand();
        mViewCommands.beforeApply(unlockSaveButtonCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.unlockSaveButton();
        }

        mViewCommands.afterApply(unlockSaveButtonCommand);
    }

    @Override
    public void addLinkAttachment(String finalUrl, String title, String description, String cannonicalUrl, String imageUrl) {
        // imageUrl arrives null from NewPostPresenter when the crawled page lists no images, and
        // it is passed through unchanged.
        AddLinkAttachmentCommand addLinkAttachmentCommand = new AddLinkAttachmentCommand(finalUrl, title, description, cannonicalUrl, imageUrl);
        mViewCommands.beforeApply(addLinkAttachmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.addLinkAttachment(finalUrl, title, description, cannonicalUrl, imageUrl);
        }

        mViewCommands.afterApply(addLinkAttachmentCommand);
    }

    @Override
    public void addImageAttachment(Uri selectedImageUri) {
        // The Uri overload has its own command class because the Bitmap overload already uses
        // AddImageAttachmentCommand.
        AddImageAttachment1Command addImageAttachment1Command = new AddImageAttachment1Command(selectedImageUri);
        mViewCommands.beforeApply(addImageAttachment1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.addImageAttachment(selectedImageUri);
        }

        mViewCommands.afterApply(addImageAttachment1Command);
    }

    @Override
    public void showProgress(boolean show) {
        // This command uses AddToEndSingleStrategy, so the queue keeps only the latest flag:
        // showProgress(true) followed by showProgress(false) leaves only false for a view attached
        // afterwards.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.showProgress(show);
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void onImageSelected(Uri uri) {
        // NewPostPresenter calls this from its gallery and camera callbacks with the picked Uri.
        OnImageSelectedCommand onImageSelectedCommand = new OnImageSelectedCommand(uri);
        mViewCommands.beforeApply(onImageSelectedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.onImageSelected(uri);
        }

        mViewCommands.afterApply(onImageSelectedCommand);
    }

    @Override
    public void showMessage(CharSequence message) {
        // Also AddToEndSingleStrategy: only the newest message is kept for a view that attaches
        // later.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean show) {
        // Unlike showProgress, this uses SkipStrategy, so a full-screen progress state is not
        // restored for a view that attaches later.
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NewPostView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Takes no arguments. apply replays addPollAttachment on one view.
     */
    public class AddPollAttachmentCommand extends ViewCommand<NewPostView> {
        AddPollAttachmentCommand() {
            // The tag string identifies the command to strategies that remove earlier commands by
            // tag.
            super("addPollAttachment", SkipStrategy.class);
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.addPollAttachment();
        }
    }

    public class AddImageAttachmentCommand extends ViewCommand<NewPostView> {
        public final Bitmap bitmap;

        AddImageAttachmentCommand(Bitmap bitmap) {
            super("addImageAttachment", SkipStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.addImageAttachment(bitmap);
        }
    }

    public class UnlockSaveButtonCommand extends ViewCommand<NewPostView> {
        UnlockSaveButtonCommand() {
            super("unlockSaveButton", SkipStrategy.class);
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.unlockSaveButton();
        }
    }

    /**
     * Holds the link preview fields in the same order as the view method's parameters, so apply
     * forwards them unchanged.
     */
    public class AddLinkAttachmentCommand extends ViewCommand<NewPostView> {
        public final String finalUrl;
        public final String title;
        public final String description;
        public final String cannonicalUrl;
        public final String imageUrl;

        AddLinkAttachmentCommand(String finalUrl, String title, String description, String cannonicalUrl, String imageUrl) {
            super("addLinkAttachment", SkipStrategy.class);
            this.finalUrl = finalUrl;
            this.title = title;
            this.description = description;
            this.cannonicalUrl = cannonicalUrl;
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.addLinkAttachment(finalUrl, title, description, cannonicalUrl, imageUrl);
        }
    }

    public class AddImageAttachment1Command extends ViewCommand<NewPostView> {
        public final Uri selectedImageUri;

        AddImageAttachment1Command(Uri selectedImageUri) {
            // Shares the tag addImageAttachment with AddImageAttachmentCommand. This matters only
            // to a strategy that matches by tag, and SkipStrategy keeps neither command.
            super("addImageAttachment", SkipStrategy.class);
            this.selectedImageUri = selectedImageUri;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.addImageAttachment(selectedImageUri);
        }
    }

    public class ShowProgressCommand extends ViewCommand<NewPostView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            // Matches the AddToEndSingleStrategy annotation on NewPostView.showProgress.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class OnImageSelectedCommand extends ViewCommand<NewPostView> {
        public final Uri uri;

        OnImageSelectedCommand(Uri uri) {
            super("onImageSelected", SkipStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.onImageSelected(uri);
        }
    }

    public class ShowMessageCommand extends ViewCommand<NewPostView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            // A newer showMessage command replaces this one in the queue.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<NewPostView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            // SkipStrategy, so no queued copy exists for a view that attaches later.
            super("manageFullProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewPostView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }
}
