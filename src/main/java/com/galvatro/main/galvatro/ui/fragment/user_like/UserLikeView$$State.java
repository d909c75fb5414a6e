/*
 * Stands between a presenter and the UserLikeView instances attached to it. Each view call becomes
 * a command object, which is offered to the mViewCommands queue, delivered to every attached view
 * and then reported back to the queue. The queue's strategy decides whether the command is kept
 * for views that attach later. SkipStrategy commands are never kept. showMessage, the only
 * AddToEndSingleStrategy command, keeps its latest value for replay. Every method follows the same
 * order, beforeApply, delivery, afterApply, and returns early when no view is attached.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.user_like.viewmodel.UserViewGiftViewModel;

import java.util.List;

/**
 * MvpViewState supplies mViews, the attached views, and mViewCommands. Implementing UserLikeView
 * lets the presenter call this object as if it were a single view.
 */
public class UserLikeView$$State extends MvpViewState<UserLikeView>
        implements UserLikeView {

    /**
     * apply is the queue's replay path. SkipStrategy never queues this command, so in practice
     * delivery happens only through the loop in setLiked.
     */
    public class SetLikedCommand extends ViewCommand<UserLikeView> {
        public final boolean enable;

        SetLikedCommand(boolean enable) {
            super("setLiked", SkipStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.setLiked(enable);
        }
    }


    @Override
    public void setLiked(boolean enable) {
        SetLikedCommand setLikedCommand = new SetLikedCommand(enable);
        // beforeApply runs first so the strategy can update the queue even when no view is
        // attached. Under SkipStrategy it leaves the queue unchanged.
        mViewCommands.beforeApply(setLikedCommand);

        // A null or empty mViews ends the call here. The value is lost, and afterApply is not
        // reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same boolean; with two views attached, both get
        // setLiked(true).
        for (UserLikeView view : mViews) {
            view.setLiked(enable);
        }

        // Runs only after every view has been updated. Under SkipStrategy it changes nothing, but
        // it keeps the same before/after pairing as the other methods.
        mViewCommands.afterApply(setLikedCommand);
    }

    /**
     * The field is named isSympathy, while UserLikeView names the parameter manage. Only its
     * position matters when apply forwards it.
     */
    public class ManageSympathyCommand extends ViewCommand<UserLikeView> {
        public final boolean isSympathy;

        ManageSympathyCommand(boolean isSympathy) {
            super("manageSympathy", SkipStrategy.class);
            this.isSympathy = isSympathy;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.manageSympathy(isSympathy);
        }
    }


    /**
     * A sympathy change made while no view is attached is never shown, because SkipStrategy keeps
     * no copy.
     */
    @Override
    public void manageSympathy(boolean isSympathy) {
        ManageSympathyCommand manageSympathyCommand = new ManageSympathyCommand(isSympathy);
        mViewCommands.beforeApply(manageSympathyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.manageSympathy(isSympathy);
        }

        mViewCommands.afterApply(manageSympathyCommand);
    }

    /**
     * Holds the UserEntity reference as given, so later changes the caller makes to that object
     * are visible through user.
     */
    public class PrepareUICommand extends ViewCommand<UserLikeView> {
        public final UserEntity user;

        PrepareUICommand(UserEntity user) {
            super("prepareUI", SkipStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.prepareUI(user);
        }
    }


    @Override
    public void prepareUI(UserEntity user) {
        // A null user is passed to each view unchanged; nothing here checks it.
        PrepareUICommand prepareUICommand = new PrepareUICommand(user);
        mViewCommands.beforeApply(prepareUICommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.prepareUI(user);
        }

        mViewCommands.afterApply(prepareUICommand);
    }

    /**
     * Stored as userId, while UserLikeView calls the parameter likeId; the same int reaches the
     * view either way.
     */
    public class ShowWarningRemoveLikeCommand extends ViewCommand<UserLikeView> {
        public final int userId;

        ShowWarningRemoveLikeCommand(int userId) {
            super("showWarningRemoveLike", SkipStrategy.class);
            this.userId = userId;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showWarningRemoveLike(userId);
        }
    }


    @Override
    public void showWarningRemoveLike(int userId) {
        // Because of SkipStrategy, a removal warning requested with no view attached is never
        // shown.
        ShowWarningRemoveLikeCommand showWarningRemoveLikeCommand = new ShowWarningRemoveLikeCommand(userId);
        mViewCommands.beforeApply(showWarningRemoveLikeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showWarningRemoveLike(userId);
        }

        mViewCommands.afterApply(showWarningRemoveLikeCommand);
    }

    /**
     * Has no fields, so every instance is alike; the tag alone identifies the call to the queue.
     */
    public class HideFullScreenProgressCommand extends ViewCommand<UserLikeView> {
        HideFullScreenProgressCommand() {
            super("hideFullScreenProgress", SkipStrategy.class);
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.hideFullScreenProgress();
        }
    }


    @Override
    public void hideFullScreenProgress() {
        // Only views attached at this moment have their progress hidden.
        HideFullScreenProgressCommand hideFullScreenProgressCommand = new HideFullScreenProgressCommand();
        mViewCommands.beforeApply(hideFullScreenProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.hideFullScreenProgress();
        }

        mViewCommands.afterApply(hideFullScreenProgressCommand);
    }

    /**
     * photos is the caller's List object, not a copy, so every view receives the same list.
     */
    public class SetupViewPagerCommand extends ViewCommand<UserLikeView> {
        public final List<String> photos;

        SetupViewPagerCommand(List<String> photos) {
            super("setupViewPager", SkipStrategy.class);
            this.photos = photos;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.setupViewPager(photos);
        }
    }


    @Override
    public void setupViewPager(List<String> photos) {
        // An empty list is still delivered; only the lack of attached views stops delivery.
        SetupViewPagerCommand setupViewPagerCommand = new SetupViewPagerCommand(photos);
        mViewCommands.beforeApply(setupViewPagerCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.setupViewPager(photos);
        }

        mViewCommands.afterApply(setupViewPagerCommand);
    }

    /**
     * Has no arguments; apply just repeats the call on one view.
     */
    public class ShowEnableLocationDialogCommand extends ViewCommand<UserLikeView> {
        ShowEnableLocationDialogCommand() {
            super("showEnableLocationDialog", SkipStrategy.class);
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showEnableLocationDialog();
        }
    }


    @Override
    public void showEnableLocationDialog() {
        // The dialog request reaches only views attached right now, and no view attached later
        // sees it.
        ShowEnableLocationDialogCommand showEnableLocationDialogCommand = new ShowEnableLocationDialogCommand();
        mViewCommands.beforeApply(showEnableLocationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showEnableLocationDialog();
        }

        mViewCommands.afterApply(showEnableLocationDialogCommand);
    }

    /**
     * Carries the UserViewGiftViewModel through unchanged to each view.
     */
    public class ShowGiftsCommand extends ViewCommand<UserLikeView> {
        public final UserViewGiftViewModel giftViewModel;

        ShowGiftsCommand(UserViewGiftViewModel giftViewModel) {
            super("showGifts", SkipStrategy.class);
            this.giftViewModel = giftViewModel;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showGifts(giftViewModel);
        }
    }


    @Override
    public void showGifts(UserViewGiftViewModel giftViewModel) {
        ShowGiftsCommand showGiftsCommand = new ShowGiftsCommand(giftViewModel);
        mViewCommands.beforeApply(showGiftsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showGifts(giftViewModel);
        }

        mViewCommands.afterApply(showGiftsCommand);
    }

    /**
     * The wildcard type accepts a list of any BaseViewModel subtype without converting or copying
     * it.
     */
    public class BuildAdapterCommand extends ViewCommand<UserLikeView> {
        public final List<? extends BaseViewModel> data;

        BuildAdapterCommand(List<? extends BaseViewModel> data) {
            super("buildAdapter", SkipStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.buildAdapter(data);
        }
    }


    @Override
    public void buildAdapter(List<? extends BaseViewModel> data) {
        // data goes to each view by reference, so all attached views share one list instance.
        BuildAdapterCommand buildAdapterCommand = new BuildAdapterCommand(data);
        mViewCommands.beforeApply(buildAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.buildAdapter(data);
        }

        mViewCommands.afterApply(buildAdapterCommand);
    }

    /**
     * showLoadStreamProgress, showLoading and manageFullProgress each carry a show flag, but they
     * use separate tags, so each reaches its own view method.
     */
    public class ShowLoadStreamProgressCommand extends ViewCommand<UserLikeView> {
        public final boolean show;

        ShowLoadStreamProgressCommand(boolean show) {
            super("showLoadStreamProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showLoadStreamProgress(show);
        }
    }


    @Override
    public void showLoadStreamProgress(boolean show) {
        // Progress shown while detached is lost, so a view attached later starts from its own
        // state rather than from the last flag.
        ShowLoadStreamProgressCommand showLoadStreamProgressCommand = new ShowLoadStreamProgressCommand(show);
        mViewCommands.beforeApply(showLoadStreamProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showLoadStreamProgress(show);
        }

        mViewCommands.afterApply(showLoadStreamProgressCommand);
    }

    /**
     * Passes the BaseStreamItemViewModel along as is, with no null check.
     */
    public class ShowImageCommand extends ViewCommand<UserLikeView> {
        public final BaseStreamItemViewModel model;

        ShowImageCommand(BaseStreamItemViewModel model) {
            super("showImage", SkipStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showImage(model);
        }
    }


    @Override
    public void showImage(BaseStreamItemViewModel model) {
        ShowImageCommand showImageCommand = new ShowImageCommand(model);
        mViewCommands.beforeApply(showImageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showImage(model);
        }

        mViewCommands.afterApply(showImageCommand);
    }

    /**
     * show true and false go through this same command; under SkipStrategy neither value is kept.
     */
    public class ShowLoadingCommand extends ViewCommand<UserLikeView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showLoading(show);
        }
    }


    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showLoading(show);
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    /**
     * model is typed as BaseViewModel, wider than the BaseStreamItemViewModel that showImage
     * takes.
     */
    public class ShowComplainDialogCommand extends ViewCommand<UserLikeView> {
        public final BaseViewModel model;

        ShowComplainDialogCommand(BaseViewModel model) {
            super("showComplainDialog", SkipStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showComplainDialog(model);
        }
    }


    @Override
    public void showComplainDialog(BaseViewModel model) {
        // A complaint dialog requested with no view attached is dropped rather than deferred.
        ShowComplainDialogCommand showComplainDialogCommand = new ShowComplainDialogCommand(model);
        mViewCommands.beforeApply(showComplainDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showComplainDialog(model);
        }

        mViewCommands.afterApply(showComplainDialogCommand);
    }

    /**
     * contentUrl is forwarded as given, with no check of its form or of null.
     */
    public class ShowSaveImageDialogCommand extends ViewCommand<UserLikeView> {
        public final String contentUrl;

        ShowSaveImageDialogCommand(String contentUrl) {
            super("showSaveImageDialog", SkipStrategy.class);
            this.contentUrl = contentUrl;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showSaveImageDialog(contentUrl);
        }
    }


    @Override
    public void showSaveImageDialog(String contentUrl) {
        ShowSaveImageDialogCommand showSaveImageDialogCommand = new ShowSaveImageDialogCommand(contentUrl);
        mViewCommands.beforeApply(showSaveImageDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showSaveImageDialog(contentUrl);
        }

        mViewCommands.afterApply(showSaveImageDialogCommand);
    }

    /**
     * The Intent is built by the caller; this class only delivers it, and every attached view gets
     * the same Intent object.
     */
    public class OpenLinkCommand extends ViewCommand<UserLikeView> {
        public final Intent browserIntent;

        OpenLinkCommand(Intent browserIntent) {
            super("openLink", SkipStrategy.class);
            this.browserIntent = browserIntent;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.openLink(browserIntent);
        }
    }


    @Override
    public void openLink(Intent browserIntent) {
        // With two views attached, both receive openLink with the one Intent.
        OpenLinkCommand openLinkCommand = new OpenLinkCommand(browserIntent);
        mViewCommands.beforeApply(openLinkCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.openLink(browserIntent);
        }

        mViewCommands.afterApply(openLinkCommand);
    }

    /**
     * youtubeId is passed to the view as a plain string.
     */
    public class ShowVideoCommand extends ViewCommand<UserLikeView> {
        public final String youtubeId;

        ShowVideoCommand(String youtubeId) {
            super("showVideo", SkipStrategy.class);
            this.youtubeId = youtubeId;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showVideo(youtubeId);
        }
    }


    @Override
    public void showVideo(String youtubeId) {
        ShowVideoCommand showVideoCommand = new ShowVideoCommand(youtubeId);
        mViewCommands.beforeApply(showVideoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showVideo(youtubeId);
        }

        mViewCommands.afterApply(showVideoCommand);
    }

    /**
     * The only command here built with AddToEndSingleStrategy. beforeApply replaces any earlier
     * showMessage in the queue with this one, so a view attaching later gets just the latest
     * message. showMessage and manageFullProgress are not declared in UserLikeView; they come
     * through BaseView.
     */
    public class ShowMessageCommand extends ViewCommand<UserLikeView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.showMessage(message);
        }
    }


    @Override
    public void showMessage(CharSequence message) {
        // Unlike the other methods, the early return below does not lose the message, because
        // beforeApply has already queued it. For example, showMessage("A") then showMessage("B")
        // with no view attached leaves only "B" to be applied when a view attaches.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.showMessage(message);
        }

        // The command stays in the queue after this call, which is how a view that attaches again
        // is shown the last message.
        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Comes from BaseView, like showMessage, but uses SkipStrategy here, so a full-screen progress
     * change made while detached is not kept.
     */
    public class ManageFullProgressCommand extends ViewCommand<UserLikeView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(UserLikeView mvpView) {
            mvpView.manageFullProgress(show);
        }
    }


    @Override
    public void manageFullProgress(boolean show) {
        // Its show flag is delivered separately from showLoading and showLoadStreamProgress.
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserLikeView view : mViews) {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }
}
