/*
 * Records the calls made on a BlockedUsersView so the Moxy framework can replay them to views that
 * attach later, and forwards each call at once to the views attached now. Every view method builds
 * a ViewCommand holding its arguments and a tag, passes it to mViewCommands.beforeApply so the
 * command's strategy can store it, calls the method on each attached view, then calls afterApply.
 * The strategy picked per command decides what is kept for replay: AddToEndStrategy appends every
 * call, AddToEndSingleStrategy keeps only the newest call of its tag, and SkipStrategy keeps none.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.core.adapter.SwipeRendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.Iterator;
import java.util.List;

public class BlockedUsersView$$State extends MvpViewState<BlockedUsersView> implements BlockedUsersView {
    /**
     * Kept with AddToEndStrategy, so a view attaching later replays every showStub call in order;
     * calls of true then false end with the stub hidden.
     */
    public class ShowStubCommand extends ViewCommand<BlockedUsersView> {
        public final boolean show;

        ShowStubCommand(boolean show) {
            super("showStub", AddToEndStrategy.class);
            this.show = show;
        }

        public void apply(BlockedUsersView view) {
            view.showStub(this.show);
        }
    }

    /**
     * Each showLoading call is queued, so replay ends on the last value set.
     */
    public class ShowLoadingCommand extends ViewCommand<BlockedUsersView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndStrategy.class);
            this.show = show;
        }

        public void apply(BlockedUsersView view) {
            view.showLoading(this.show);
        }
    }

    /**
     * Holds the adapter reference itself, so replay gives a newly attached view the same adapter
     * instance.
     */
    public class SetAdapterCommand extends ViewCommand<BlockedUsersView> {
        public final SwipeRendererRecyclerViewAdapter adapter;

        SetAdapterCommand(SwipeRendererRecyclerViewAdapter adapter) {
            super("setAdapter", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        public void apply(BlockedUsersView view) {
            view.setAdapter(this.adapter);
        }
    }

    /**
     * SkipStrategy stores nothing, so only views attached at the moment of the call receive the
     * rows; a view attaching afterwards does not get them from replay.
     */
    public class BuildAdapterCommand extends ViewCommand<BlockedUsersView> {
        public final List<? extends ViewModel> data;

        BuildAdapterCommand(List<? extends ViewModel> data) {
            super("buildAdapter", SkipStrategy.class);
            this.data = data;
        }

        public void apply(BlockedUsersView view) {
            view.buildAdapter(this.data);
        }
    }

    /**
     * Carries no arguments; every call is appended to the queue.
     */
    public class ShowLoadMoreCommand extends ViewCommand<BlockedUsersView> {
        ShowLoadMoreCommand() {
            super("showLoadMore", AddToEndStrategy.class);
        }

        public void apply(BlockedUsersView view) {
            view.showLoadMore();
        }
    }

    /**
     * Carries no arguments; every call is appended, so replay shows and hides load-more in the
     * order they happened.
     */
    public class HideLoadMoreCommand extends ViewCommand<BlockedUsersView> {
        HideLoadMoreCommand() {
            super("hideLoadMore", AddToEndStrategy.class);
        }

        public void apply(BlockedUsersView view) {
            view.hideLoadMore();
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier showMessage from the queue before adding this one,
     * so a later view sees only the newest message.
     */
    public class ShowMessageCommand extends ViewCommand<BlockedUsersView> {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(BlockedUsersView view) {
            view.showMessage(this.message);
        }
    }

    /**
     * Each manageFullProgress call is appended, so replay passes the values through in call order.
     */
    public class ManageFullProgressCommand extends ViewCommand<BlockedUsersView> {
        public final boolean show;

        ManageFullProgressCommand(boolean show) {
            super("manageFullProgress", AddToEndStrategy.class);
            this.show = show;
        }

        public void apply(BlockedUsersView view) {
            view.manageFullProgress(this.show);
        }
    }

    public BlockedUsersView$$State() {
    }

    /**
     * The command is stored before any view is called; afterApply runs only when at least one view
     * is attached, and with none the call waits in the queue for replay.
     */
    public void showStub(boolean enable) {
        ShowStubCommand command = new ShowStubCommand(enable);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            // Each view is fetched in the loop body and called in the update clause, so every
            // attached view gets the call once.
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.showStub(enable)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public void showLoading(boolean enable) {
        ShowLoadingCommand command = new ShowLoadingCommand(enable);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.showLoading(enable)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Same store-then-forward order as showStub, passing the adapter to each attached view.
     */
    public void setAdapter(SwipeRendererRecyclerViewAdapter adapter) {
        SetAdapterCommand command = new SetAdapterCommand(adapter);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.setAdapter(adapter)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * With no view attached this call reaches nobody, since its Skip strategy keeps nothing for
     * later.
     */
    public void buildAdapter(List<? extends ViewModel> data) {
        BuildAdapterCommand command = new BuildAdapterCommand(data);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.buildAdapter(data)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Same store-then-forward order, written as a while loop that calls each attached view.
     */
    public void showLoadMore() {
        BlockedUsersView$$State.ShowLoadMoreCommand command = new ShowLoadMoreCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                BlockedUsersView view = (BlockedUsersView) iterator.next();
                view.showLoadMore();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public void hideLoadMore() {
        BlockedUsersView$$State.HideLoadMoreCommand command = new HideLoadMoreCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                BlockedUsersView view = (BlockedUsersView) iterator.next();
                view.hideLoadMore();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Uses the same order; its strategy leaves only this newest message queued for replay.
     */
    public void showMessage(CharSequence message) {
        BlockedUsersView$$State.ShowMessageCommand command = new ShowMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.showMessage(message)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Stores the command, calls manageFullProgress on each attached view, then runs afterApply if
     * any were attached.
     */
    public void manageFullProgress(boolean enable) {
        BlockedUsersView$$State.ManageFullProgressCommand command = new ManageFullProgressCommand(enable);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            BlockedUsersView view;
            for (Iterator iterator = this.mViews.iterator(); iterator.hasNext(); view.manageFullProgress(enable)) {
                view = (BlockedUsersView) iterator.next();
            }

            this.mViewCommands.afterApply(command);
        }
    }
}
