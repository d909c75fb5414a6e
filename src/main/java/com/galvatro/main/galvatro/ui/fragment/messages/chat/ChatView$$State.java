/*
 * Moxy view state for ChatView: the presenter calls these methods instead of the fragment, and
 * each call becomes a command object that is applied to every attached view. Each method follows
 * the same steps: build the command, let its strategy record it in mViewCommands with beforeApply,
 * return early when no view is attached, otherwise call the method on each view, and finish with
 * afterApply. The strategy in each command constructor decides whether a command is kept to replay
 * when a view attaches later. SkipStrategy keeps none. AddToEndSingleStrategy keeps only the
 * latest command with the same tag, which is how showMessage survives a detached view.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.viewmodel.MessageViewModel;

import java.util.Iterator;
import java.util.List;

public class ChatView$$State extends MvpViewState<ChatView> implements ChatView {
    @Override
    public void addToEndMessages(List<MessageViewModel> messages) {
        // The command is created and recorded even when no view is attached, so its strategy alone
        // decides whether the call is kept or lost.
        ChatView$$State.AddToEndMessagesCommand addToEndMessagesCommand = new AddToEndMessagesCommand(messages);
        this.mViewCommands.beforeApply(addToEndMessagesCommand);

        // With no views attached, afterApply is skipped; for SkipStrategy commands this means the
        // call is dropped and never reaches a later view.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            // Each attached view gets the same list instance, so it is not copied per view.
            view.addToEndMessages(messages);
        }

        this.mViewCommands.afterApply(addToEndMessagesCommand);
    }

    @Override
    public void addLastMessage(MessageViewModel model) {
        ChatView$$State.AddLastMessageCommand addLastMessageCommand = new AddLastMessageCommand(model);
        this.mViewCommands.beforeApply(addLastMessageCommand);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.addLastMessage(model);
        }

        this.mViewCommands.afterApply(addLastMessageCommand);
    }

    @Override
    public void setTitle(String name) {
        ChatView$$State.SetTitleCommand setTitleCommand = new SetTitleCommand(name);
        this.mViewCommands.beforeApply(setTitleCommand);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.setTitle(name);
        }

        this.mViewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void addLatest(List<MessageViewModel> messages) {
        ChatView$$State.AddLatestCommand addLatestCommand = new AddLatestCommand(messages);
        this.mViewCommands.beforeApply(addLatestCommand);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.addLatest(messages);
        }

        this.mViewCommands.afterApply(addLatestCommand);
    }

    @Override
    public void setSelfUserId(int selfUserId) {
        // With SkipStrategy, a fragment that attaches after this call never gets the self id and
        // so never builds its adapter; a caller needs an attached view at that moment.
        ChatView$$State.SetSelfUserIdCommand setSelfUserIdCommand = new SetSelfUserIdCommand(selfUserId);
        this.mViewCommands.beforeApply(setSelfUserIdCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.setSelfUserId(selfUserId);
        }

        this.mViewCommands.afterApply(setSelfUserIdCommand);
    }

    @Override
    public void addToStart(List<MessageViewModel> messageViewModelList) {
        ChatView$$State.AddToStartCommand addToStartCommand = new AddToStartCommand(messageViewModelList);
        this.mViewCommands.beforeApply(addToStartCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.addToStart(messageViewModelList);
        }

        this.mViewCommands.afterApply(addToStartCommand);
    }

    @Override
    public void hideProgress() {
        // The command has no arguments, so every instance applies the same way.
        ChatView$$State.HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);

        if(this.mViews == null ||this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.hideProgress();
        }

        this.mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void manageSendProgress(boolean visible) {
        ChatView$$State.ManageSendProgressCommand manageSendProgressCommand = new ManageSendProgressCommand(visible);
        this.mViewCommands.beforeApply(manageSendProgressCommand);

        if(this.mViews == null ||this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.manageSendProgress(visible);
        }

        this.mViewCommands.afterApply(manageSendProgressCommand);
    }

    @Override
    public void setBlocked(boolean isBlocked) {
        ChatView$$State.SetBlockedCommand setBlockedCommand = new SetBlockedCommand(isBlocked);
        this.mViewCommands.beforeApply(setBlockedCommand);

        if(this.mViews == null ||this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.setBlocked(isBlocked);
        }

        this.mViewCommands.afterApply(setBlockedCommand);
    }

    @Override
    public void showMessage(CharSequence string) {
            // This is the only command in this class with AddToEndSingleStrategy, so the latest
            // message shown while no view was attached is delivered once a view attaches.
            ChatView$$State.ShowMessageCommand showMessageCommand = new ShowMessageCommand(string);
            this.mViewCommands.beforeApply(showMessageCommand);

            if(this.mViews == null ||this.mViews.isEmpty()) {
                return;
            }

            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ChatView view = (ChatView) iterator.next();
                view.showMessage(string);
            }

            this.mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void manageFullProgress(boolean show) {
        // Passes the flag through unchanged; with SkipStrategy a detached view misses it.
        ChatView$$State.ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
        this.mViewCommands.beforeApply(manageFullProgressCommand);

        if(this.mViews == null ||this.mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            ChatView view = (ChatView) iterator.next();
            view.manageFullProgress(show);
        }

        this.mViewCommands.afterApply(manageFullProgressCommand);
    }

    /**
     * Each command pairs a tag with a strategy and stores the call's arguments in final fields;
     * apply repeats the original call on a given view.
     */
    public class ManageFullProgressCommand extends ViewCommand<ChatView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", SkipStrategy.class);
            this.show = show;
        }

        public void apply(ChatView mvpView) {
            mvpView.manageFullProgress(this.show);
        }
    }

    /**
     * The tag "showMessage" is the key AddToEndSingleStrategy uses to replace an older pending
     * message with the newer one.
     */
    public class ShowMessageCommand extends ViewCommand<ChatView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ChatView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Holds the flag as given: true hides the input and shows the block text in ChatFragment.
     */
    public class SetBlockedCommand extends ViewCommand<ChatView> {
        public final boolean block;

        SetBlockedCommand(boolean block) {
            super("setBlocked", SkipStrategy.class);
            this.block = block;
        }

        @Override
        public void apply(ChatView view) {
            view.setBlocked(block);
        }
    }

    public class ManageSendProgressCommand extends ViewCommand<ChatView> {
        public final boolean show;

        ManageSendProgressCommand(boolean show) {
            super("manageSendProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ChatView view) {
            view.manageSendProgress(show);
        }
    }

    public class HideProgressCommand extends ViewCommand<ChatView> {
        HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.hideProgress();
        }
    }

    /**
     * The tag matches the view method name, so strategies that compare tags group commands per
     * method.
     */
    public class AddToStartCommand extends ViewCommand<ChatView> {
        public final List<MessageViewModel> messageViewModelList;

        AddToStartCommand(List<MessageViewModel> messageViewModelList) {
            super("addToStart", SkipStrategy.class);
            this.messageViewModelList = messageViewModelList;
        }

        @Override
        public void apply(ChatView view) {
            view.addToStart(messageViewModelList);
        }
    }

    /**
     * Carries the self id that the fragment uses as the adapter's sender id.
     */
    public class SetSelfUserIdCommand extends ViewCommand<ChatView> {
        public final int id;

        SetSelfUserIdCommand(int id) {
            super("setSelfUserId", SkipStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ChatView view) {
            view.setSelfUserId(id);
        }
    }

    /**
     * Holds the newest messages, which the fragment adds one at a time at the newest end.
     */
    public class AddLatestCommand extends ViewCommand<ChatView> {
        public final List<MessageViewModel> messageViewModelList;

        AddLatestCommand(List<MessageViewModel> messageViewModelList) {
            super("addLatest", SkipStrategy.class);
            this.messageViewModelList = messageViewModelList;
        }

        @Override
        public void apply(ChatView view) {
            view.addLatest(messageViewModelList);
        }
    }

    public class SetTitleCommand extends ViewCommand<ChatView> {
        public final String name;

        SetTitleCommand(String name) {
            super("setTitle", SkipStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ChatView view) {
            view.setTitle(name);
        }
    }



    /**
     * Holds one message for the newest end of the list.
     */
    public class AddLastMessageCommand extends ViewCommand<ChatView> {
        public final MessageViewModel messageViewModel;

        AddLastMessageCommand(MessageViewModel messageViewModel) {
            super("addLastMessage", SkipStrategy.class);
            this.messageViewModel = messageViewModel;
        }

        @Override
        public void apply(ChatView view) {
            view.addLastMessage(messageViewModel);
        }
    }

    /**
     * Holds an older page for the history end of the list.
     */
    public class AddToEndMessagesCommand extends ViewCommand<ChatView> {
        public final List<MessageViewModel> messages;

        AddToEndMessagesCommand(List<MessageViewModel> messages) {
            super("addToEndMessages", SkipStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(ChatView view) {
            view.addToEndMessages(messages);
        }
    }
}
