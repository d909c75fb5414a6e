/*
 * Stands between EditProfilePresenter and its attached views: each EditProfileView call is wrapped
 * in a command, offered to the command queue, then forwarded to every attached view. beforeApply
 * lets the command's strategy decide whether it is kept for replay to views that attach later.
 * afterApply is reached only when at least one view is attached. With SkipStrategy a command is
 * never kept, so a call made while no view is attached is lost; with AddToEndSingleStrategy, used
 * for showLoadingBar and showMessage, only the latest command of that kind is kept and replayed.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.models.dto.ProfileType;

import java.util.Iterator;

public class EditProfileView$$State extends MvpViewState<EditProfileView> implements EditProfileView {
    @Override
    public void fillProfile(ProfileType profileType) {
        FillProfileCommand fillProfileCommand = new FillProfileCommand(profileType);
        // Offered to the queue before the emptiness check, so a keeping strategy would hold it
        // even with no view attached; under SkipStrategy, profile data sent while detached is not
        // redelivered.
        this.mViewCommands.beforeApply(fillProfileCommand);
        // mViews is null or empty while no view is attached; returning here also skips afterApply.
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the same ProfileType reference that the command also holds.
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.fillProfile(profileType);
        }

        // Reached only after every attached view has received the call.
        this.mViewCommands.afterApply(fillProfileCommand);
    }

    @Override
    public void showPhoto(ProfileType.Photo photo) {
        ShowPhotoCommand showPhotoCommand = new ShowPhotoCommand(photo);
        this.mViewCommands.beforeApply(showPhotoCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.showPhoto(photo);
        }

        this.mViewCommands.afterApply(showPhotoCommand);
    }

    @Override
    public void removePhotoFromHolder(int idAvatar) {
        // idAvatar is passed through unchanged; as a skip command it is not replayed to a later
        // view.
        RemovePhotoFromHolderCommand removePhotoFromHolderCommand = new RemovePhotoFromHolderCommand(idAvatar);
        this.mViewCommands.beforeApply(removePhotoFromHolderCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.removePhotoFromHolder(idAvatar);
        }

        this.mViewCommands.afterApply(removePhotoFromHolderCommand);
    }

    @Override
    public void updateAvatar(int idAvatar) {
        UpdateAvatarCommand updateAvatarCommand = new UpdateAvatarCommand(idAvatar);
        this.mViewCommands.beforeApply(updateAvatarCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.updateAvatar(idAvatar);
        }

        this.mViewCommands.afterApply(updateAvatarCommand);
    }

    @Override
    public void showLoadingBar(boolean show) {
        ShowLoadingBarCommand showLoadingBarCommand = new ShowLoadingBarCommand(show);
        // AddToEndSingleStrategy replaces any earlier loading-bar command in the queue, so after
        // showLoadingBar(true) then showLoadingBar(false), a view attaching later receives only
        // false.
        this.mViewCommands.beforeApply(showLoadingBarCommand);
        // Unlike the skip commands, a loading-bar state sent here with no view attached is still
        // replayed on the next attach.
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.showLoadingBar(show);
        }

        this.mViewCommands.afterApply(showLoadingBarCommand);
    }

    @Override
    public void showLoading(boolean show) {
        // Not kept like showLoadingBar, so a loading state set while detached is lost, and a view
        // attaching mid-save does not show it.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
        this.mViewCommands.beforeApply(showLoadingCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.showLoading(show);
        }

        this.mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setDateText(String date) {
        // A date set while no view is attached is not restored later.
        SetDateTextCommand setDateTextCommand = new SetDateTextCommand(date);
        this.mViewCommands.beforeApply(setDateTextCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.setDateText(date);
        }

        this.mViewCommands.afterApply(setDateTextCommand);
    }

    @Override
    public void showError(String s) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(s);
        this.mViewCommands.beforeApply(showErrorCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.showError(s);
        }

        this.mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void onImageSelected(Uri uri) {
        OnImageSelectedCommand onImageSelectedCommand = new OnImageSelectedCommand(uri);
        this.mViewCommands.beforeApply(onImageSelectedCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.onImageSelected(uri);
        }

        this.mViewCommands.afterApply(onImageSelectedCommand);
    }

    @Override
    public void showMessage(CharSequence text) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(text);
        // Kept like showLoadingBar: only the most recent message is replayed to a view that
        // attaches later.
        this.mViewCommands.beforeApply(showMessageCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.showMessage(text);
        }

        this.mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean show) {
        // Skip strategy: a full-screen progress change sent while detached is lost.
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        this.mViewCommands.beforeApply(manageFullProgressCommand);
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            EditProfileView v = (EditProfileView)iterator.next();
            v.manageFullProgress(show);
        }

        this.mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Each command captures the call's arguments in final fields so a kept command can replay the
     * exact call; apply reissues it on one view.
     */
    public class FillProfileCommand extends ViewCommand<EditProfileView> {
        public final ProfileType profileType;

        FillProfileCommand(ProfileType profileType) {
            // The tag is the method name; the strategy class decides how the queue treats the
            // command.
            super("fillProfile", SkipStrategy.class);
            this.profileType = profileType;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.fillProfile(this.profileType);
        }
    }
    public class ShowPhotoCommand extends ViewCommand<EditProfileView> {
        public final ProfileType.Photo photo;

        ShowPhotoCommand(ProfileType.Photo photo) {
            super("showPhoto", SkipStrategy.class);
            this.photo = photo;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.showPhoto(this.photo);
        }
    }
    public class RemovePhotoFromHolderCommand extends ViewCommand<EditProfileView> {
        public final int idAvatar;

        RemovePhotoFromHolderCommand(int idAvatar) {
            super("removePhotoFromHolder", SkipStrategy.class);
            this.idAvatar = idAvatar;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.removePhotoFromHolder(this.idAvatar);
        }
    }

    public class UpdateAvatarCommand extends ViewCommand<EditProfileView> {
        public final int idAvatar;

        UpdateAvatarCommand(int idAvatar) {
            super("updateAvatar", SkipStrategy.class);
            this.idAvatar = idAvatar;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.updateAvatar(this.idAvatar);
        }
    }

    /**
     * Together with ShowMessageCommand, the only command here that the queue keeps for replay.
     */
    public class ShowLoadingBarCommand extends ViewCommand<EditProfileView> {
        public final boolean show;

        ShowLoadingBarCommand(boolean show) {
            super("showLoadingBar", AddToEndSingleStrategy.class);
            this.show = show;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.showLoadingBar(this.show);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<EditProfileView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", SkipStrategy.class);
            this.show = show;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.showLoading(this.show);
        }
    }

    public class SetDateTextCommand extends ViewCommand<EditProfileView> {
        public final String date;

        SetDateTextCommand(String date) {
            super("setDateText", SkipStrategy.class);
            this.date = date;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.setDateText(this.date);
        }
    }

    /**
     * An error raised while detached, for example by a request failing after the view goes away,
     * is never shown.
     */
    public class ShowErrorCommand extends ViewCommand<EditProfileView> {
        public final String s;

        ShowErrorCommand(String s) {
            super("showError", SkipStrategy.class);
            this.s = s;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.showError(this.s);
        }
    }

    /**
     * A picked image URI arriving while no view is attached is dropped.
     */
    public class OnImageSelectedCommand extends ViewCommand<EditProfileView> {
        public final Uri uri;

        OnImageSelectedCommand(Uri uri) {
            super("onImageSelected", SkipStrategy.class);
            this.uri = uri;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.onImageSelected(this.uri);
        }
    }

    /**
     * Last message wins: a newer ShowMessageCommand replaces an older one in the queue.
     */
    public class ShowMessageCommand extends ViewCommand<EditProfileView> {
        public final CharSequence text;

        ShowMessageCommand(CharSequence text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.showMessage(this.text);
        }
    }

    public class ManageFullProgressCommand extends ViewCommand<EditProfileView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", SkipStrategy.class);
            this.show = show;
        }

        public void apply(EditProfileView mvpView) {
            mvpView.manageFullProgress(this.show);
        }
    }
}
