/*
 * Sits between the presenter and any attached ChoseRegionView. Each view method wraps its
 * arguments in a command object, records it in the command queue and, when views are attached,
 * calls the same method on each one. Recorded commands are replayed to a view that attaches later,
 * for example after the fragment's view is recreated, so it catches up on what the presenter sent.
 * The strategy given to each command decides how the queue keeps it: AddToEndStrategy appends
 * every call, while AddToEndSingleStrategy first drops earlier commands of the same kind.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

public class ChoseRegionView$$State extends MvpViewState<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> implements com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView
{
    public class SetAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        /**
         * The adapter is held so the command can be replayed to views that attach later.
         */
        public final RendererRecyclerViewAdapter adapter;

        SetAdapterCommand(RendererRecyclerViewAdapter adapter)
        {
            // Every call is appended, so repeated setAdapter calls all replay in order.
            super("setAdapter", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.setAdapter(adapter);
        }
    }

    @Override
    public void setAdapter(RendererRecyclerViewAdapter adapter)
    {
        SetAdapterCommand command = new SetAdapterCommand(adapter);
        // The command is recorded before the check below, so it stays queued even with no view
        // attached and is delivered on attach.
        mViewCommands.beforeApply(command);

        // With no views there is nothing to call now, so afterApply runs only after a real
        // delivery.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.setAdapter(adapter);
        }

        // afterApply gives the strategy its after-delivery step; the command stays in the queue
        // for later replay.
        mViewCommands.afterApply(command);
    }

    public class BuildAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        /**
         * The list is kept by reference, so a replay shows the list's contents at replay time, not
         * at call time.
         */
        public final List<? extends ViewModel> data;

        BuildAdapterCommand(List<? extends ViewModel> data)
        {
            // Each call, including every filter result, is appended; a view attaching late replays
            // them in order and ends on the newest list.
            super("buildAdapter", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.buildAdapter(data);
        }
    }

    @Override
    public void buildAdapter(List<? extends ViewModel> data)
    {
        BuildAdapterCommand command = new BuildAdapterCommand(data);
        // The same record-then-deliver sequence as setAdapter: queue first, skip delivery when no
        // view is attached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.buildAdapter(data);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        /**
         * This command takes no arguments, so it only names the action to repeat.
         */
        ShowLoadMoreCommand()
        {
            super("showLoadMore", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.showLoadMore();
        }
    }

    @Override
    public void showLoadMore()
    {
        ShowLoadMoreCommand command = new ShowLoadMoreCommand();
        // Recorded even while detached, so a view that attaches later still receives the call.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.showLoadMore();
        }

        mViewCommands.afterApply(command);
    }

    public class HideLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        HideLoadMoreCommand()
        {
            // Appended like showLoadMore, so on replay the later of the two calls decides the
            // final state.
            super("hideLoadMore", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.hideLoadMore();
        }
    }

    @Override
    public void hideLoadMore()
    {
        HideLoadMoreCommand command = new HideLoadMoreCommand();
        // Queued before delivery, like the other commands.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.hideLoadMore();
        }

        mViewCommands.afterApply(command);
    }

    public class HideFullScreenProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        HideFullScreenProgressCommand()
        {
            // Appended on each call, so replay repeats every hide in order.
            super("hideFullScreenProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.hideFullScreenProgress();
        }
    }

    @Override
    public void hideFullScreenProgress()
    {
        HideFullScreenProgressCommand command = new HideFullScreenProgressCommand();
        // The record step still runs when no view is attached, keeping the command for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.hideFullScreenProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        /**
         * The message text is stored so it can be shown again on replay.
         */
        public final CharSequence message;

        ShowMessageCommand(CharSequence message)
        {
            // AddToEndSingleStrategy keeps only the newest message, so a reattached view shows one
            // message, not every one sent.
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(CharSequence message)
    {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Recording drops older queued messages before this one is delivered.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.showMessage(message);
        }

        mViewCommands.afterApply(command);
    }

    public class ManageFullProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView> {
        /**
         * True shows the full-screen progress and false hides it.
         */
        public final boolean show;

        ManageFullProgressCommand(boolean show)
        {
            // Both show and hide calls are appended, so replay passes through each state and ends
            // on the last one sent.
            super("manageFullProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView mvpView)
        {
            mvpView.manageFullProgress(show);
        }
    }

    @Override
    public void manageFullProgress(boolean show)
    {
        ManageFullProgressCommand command = new ManageFullProgressCommand(show);
        // Queued before delivery, so the progress state survives the view being detached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionView view : mViews)
        {
            view.manageFullProgress(show);
        }

        mViewCommands.afterApply(command);
    }
}
