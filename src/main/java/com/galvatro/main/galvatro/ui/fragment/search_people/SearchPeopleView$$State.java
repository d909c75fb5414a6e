/*
 * Sits between the presenter and any attached SearchPeopleView. Each view method wraps its
 * arguments in a command object, hands it to mViewCommands for recording, then calls the same
 * method on every attached view. When no view is attached the command is still recorded, so a view
 * that attaches later gets it replayed through the command's apply. Every command here uses
 * AddToEndSingleStrategy: a new command goes to the end of the queue and removes any earlier
 * command of the same class, so only the latest call of each kind is replayed.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;

import java.util.List;

public class SearchPeopleView$$State extends com.arellomobile.mvp.viewstate.MvpViewState<com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeopleView> implements com.galvatro.main.galvatro.ui.fragment.search_people.SearchPeopleView
{
    /**
     * Keeps the list reference it is given, not a copy, so a replay shows that list's contents as
     * they are at replay time.
     */
    public class UpdateCardsCommand extends ViewCommand<SearchPeopleView>
    {
        public final List<PeopleCardViewModel> results;

        UpdateCardsCommand(List<PeopleCardViewModel> results)
        {
            // The tag names the view method; the strategy class decides how this command sits in
            // the queue.
            super("updateCards", AddToEndSingleStrategy.class);
            this.results = results;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.updateCards(results);
        }
    }

    @Override
    public void updateCards(List<PeopleCardViewModel> results)
    {
        UpdateCardsCommand updateCardsCommand = new UpdateCardsCommand(results);
        // Recording happens before the attached-view check, so the call is kept even when nothing
        // is attached.
        mViewCommands.beforeApply(updateCardsCommand);

        // With no view attached the method ends here: the command waits for replay and afterApply
        // is skipped.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.updateCards(results);
        }

        // Runs only once every attached view has received the call, letting the strategy adjust
        // the queue for a command already applied.
        mViewCommands.afterApply(updateCardsCommand);
    }

    /**
     * Carries no data; a repeated swipeLeft replaces the queued one, so a view attaching later
     * replays at most one left swipe.
     */
    public class SwipeLeftCommand extends ViewCommand<SearchPeopleView>
    {
        SwipeLeftCommand()
        {
            super("swipeLeft", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.swipeLeft();
        }
    }

    @Override
    public void swipeLeft()
    {
        SwipeLeftCommand swipeLeftCommand = new SwipeLeftCommand();
        mViewCommands.beforeApply(swipeLeftCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.swipeLeft();
        }

        mViewCommands.afterApply(swipeLeftCommand);
    }

    /**
     * Queued apart from left swipes because the command classes differ; again only the latest
     * right swipe is kept.
     */
    public class SwipeRightCommand extends ViewCommand<SearchPeopleView>
    {
        SwipeRightCommand()
        {
            super("swipeRight", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.swipeRight();
        }
    }

    @Override
    public void swipeRight()
    {
        SwipeRightCommand swipeRightCommand = new SwipeRightCommand();
        mViewCommands.beforeApply(swipeRightCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.swipeRight();
        }

        mViewCommands.afterApply(swipeRightCommand);
    }

    /**
     * The presenter sends false here from a delayed handler callback; a view attaching later
     * replays only the last on/off value.
     */
    public class ManageRippleAnimationCommand extends ViewCommand<SearchPeopleView>
    {
        public final boolean show;

        ManageRippleAnimationCommand(boolean show)
        {
            super("manageRippleAnimation", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.manageRippleAnimation(show);
        }
    }

    @Override
    public void manageRippleAnimation(boolean b)
    {
        ManageRippleAnimationCommand manageRippleAnimationCommand = new ManageRippleAnimationCommand(b);
        mViewCommands.beforeApply(manageRippleAnimationCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.manageRippleAnimation(b);
        }

        mViewCommands.afterApply(manageRippleAnimationCommand);
    }

    /**
     * Holds the filters to show, which may be null when the presenter has none yet.
     */
    public class OpenSettingsWithParamsCommand extends ViewCommand<SearchPeopleView>
    {
        public final SearchTypeEvent searchTypeHolder;

        OpenSettingsWithParamsCommand(SearchTypeEvent searchTypeHolder)
        {
            super("openSettingsWithParams", AddToEndSingleStrategy.class);
            this.searchTypeHolder = searchTypeHolder;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.openSettingsWithParams(searchTypeHolder);
        }
    }

    @Override
    public void openSettingsWithParams(SearchTypeEvent searchTypeHolder)
    {
        OpenSettingsWithParamsCommand openSettingsWithParamsCommand = new OpenSettingsWithParamsCommand(searchTypeHolder);
        mViewCommands.beforeApply(openSettingsWithParamsCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.openSettingsWithParams(searchTypeHolder);
        }

        mViewCommands.afterApply(openSettingsWithParamsCommand);
    }

    /**
     * show is true on a 403 response and false once cards are built; a reattached view receives
     * the latest value.
     */
    public class ShowStubCommand extends ViewCommand<SearchPeopleView>
    {
        public final boolean show;

        ShowStubCommand(boolean show)
        {
            super("showStub", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.showStub(show);
        }
    }

    @Override
    public void showStub(boolean status)
    {
        ShowStubCommand showStubCommand = new ShowStubCommand(status);
        mViewCommands.beforeApply(showStubCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.showStub(status);
        }

        mViewCommands.afterApply(showStubCommand);
    }

    /**
     * Sent with true once the deck has run out and no pages remain.
     */
    public class ShowSettingsCommand extends ViewCommand<SearchPeopleView>
    {
        public final boolean show;

        ShowSettingsCommand(boolean show)
        {
            super("showSettings", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.showSettings(show);
        }
    }

    @Override
    public void showSettings(boolean b)
    {
        ShowSettingsCommand showSettingsCommand = new ShowSettingsCommand(b);
        mViewCommands.beforeApply(showSettingsCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.showSettings(b);
        }

        mViewCommands.afterApply(showSettingsCommand);
    }

    /**
     * imageUrl holds the string the presenter passes as bitmap, namely the avatar's min-size
     * value.
     */
    public class OnCenterImageLoadedCommand extends ViewCommand<SearchPeopleView>
    {
        public final String imageUrl;

        OnCenterImageLoadedCommand(String imageUrl)
        {
            super("onCenterImageLoaded", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.onCenterImageLoaded(imageUrl);
        }
    }

    @Override
    public void onCenterImageLoaded(String bitmap)
    {
        OnCenterImageLoadedCommand onCenterImageLoadedCommand = new OnCenterImageLoadedCommand(bitmap);
        mViewCommands.beforeApply(onCenterImageLoadedCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.onCenterImageLoaded(bitmap);
        }

        mViewCommands.afterApply(onCenterImageLoadedCommand);
    }

    /**
     * Belongs to the interface inherited from BaseView; the message is stored as given.
     */
    public class ShowMessageCommand extends ViewCommand<SearchPeopleView>
    {
        public final CharSequence message;

        ShowMessageCommand(CharSequence message)
        {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(CharSequence error)
    {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(error);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.showMessage(error);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Also inherited from BaseView; only the latest show value stays queued.
     */
    public class ManageFullProgressCommand extends ViewCommand<SearchPeopleView>
    {
        public final boolean show;

        ManageFullProgressCommand(boolean show)
        {
            super("manageFullProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchPeopleView mvpView)
        {
            mvpView.manageFullProgress(show);
        }
    }

    @Override
    public void manageFullProgress(boolean b)
    {
        ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(b);
        mViewCommands.beforeApply(manageFullProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(SearchPeopleView v : mViews)
        {
            v.manageFullProgress(b);
        }

        mViewCommands.afterApply(manageFullProgressCommand);
    }
}
