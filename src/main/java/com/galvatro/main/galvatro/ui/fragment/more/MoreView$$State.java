/*
 * Stands between a presenter and any attached MoreView instances by turning each interface call
 * into a command object. The command goes to the shared mViewCommands queue and is then forwarded
 * to every view in mViews. Each method follows the same order: build the command, call
 * beforeApply, return early if no view is attached, call the view method on each view, then call
 * afterApply. The command's strategy decides what beforeApply and afterApply do with it, and so
 * whether a view that attaches later gets the call replayed. Every command here uses SkipStrategy
 * except showMessage, which uses AddToEndSingleStrategy.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

public class MoreView$$State extends MvpViewState<com.galvatro.main.galvatro.ui.fragment.more.MoreView> implements com.galvatro.main.galvatro.ui.fragment.more.MoreView {
  @Override
  public void openLink(final String url) {
    // The command is built before the view check so the strategy sees the call even when no view
    // is attached; under SkipStrategy nothing is kept, so an openLink made while mViews is null or
    // empty is lost.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.OpenLinkCommand openLinkCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.OpenLinkCommand(url);
    mViewCommands.beforeApply(openLinkCommand);

    // Returning here also skips afterApply, so whatever beforeApply did with the command is left
    // as it is until a view attaches.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Every attached view gets the same url; with two views attached, openLink runs twice, once on
    // each.
    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.openLink(url);
    }

    // Runs only after all views have received the call, letting the strategy drop or keep the
    // command.
    mViewCommands.afterApply(openLinkCommand);
  }

  @Override
  public void openAbout() {
    // Same order as openLink, with no argument to capture; under SkipStrategy a call made while
    // detached is not replayed.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.OpenAboutCommand openAboutCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.OpenAboutCommand();
    mViewCommands.beforeApply(openAboutCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.openAbout();
    }

    mViewCommands.afterApply(openAboutCommand);
  }

  @Override
  public void share() {
    // As with openAbout, the command carries no data and a share made with no view attached is not
    // repeated later.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShareCommand shareCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShareCommand();
    mViewCommands.beforeApply(shareCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.share();
    }

    mViewCommands.afterApply(shareCommand);
  }

  @Override
  public void setAdapter(RendererRecyclerViewAdapter adapter) {
    // Under SkipStrategy the command is not kept, so a view that attaches later does not get this
    // adapter from replay.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.SetAdapterCommand setAdapterCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.SetAdapterCommand(adapter);
    mViewCommands.beforeApply(setAdapterCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.setAdapter(adapter);
    }

    mViewCommands.afterApply(setAdapterCommand);
  }

  @Override
  public void buildAdapter(List<? extends ViewModel> data) {
    // The list is passed and stored by reference, not copied, so views see the same list object
    // the presenter passed in.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.BuildAdapterCommand buildAdapterCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.BuildAdapterCommand(data);
    mViewCommands.beforeApply(buildAdapterCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.buildAdapter(data);
    }

    mViewCommands.afterApply(buildAdapterCommand);
  }

  @Override
  public void showLoadMore() {
    // showLoadMore and hideLoadMore are separate SkipStrategy commands, so neither removes the
    // other from the queue, and a view attaching later gets no load-more state from replay.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShowLoadMoreCommand showLoadMoreCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShowLoadMoreCommand();
    mViewCommands.beforeApply(showLoadMoreCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.showLoadMore();
    }

    mViewCommands.afterApply(showLoadMoreCommand);
  }

  @Override
  public void hideLoadMore() {
    // Mirror of showLoadMore with the same strategy and the same loss of calls made while no view
    // is attached.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.HideLoadMoreCommand hideLoadMoreCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.HideLoadMoreCommand();
    mViewCommands.beforeApply(hideLoadMoreCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.hideLoadMore();
    }

    mViewCommands.afterApply(hideLoadMoreCommand);
  }

  @Override
  public void hideFullScreenProgress() {
    // Forwarded only to views attached at call time; nothing is replayed later.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.HideFullScreenProgressCommand hideFullScreenProgressCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.HideFullScreenProgressCommand();
    mViewCommands.beforeApply(hideFullScreenProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.hideFullScreenProgress();
    }

    mViewCommands.afterApply(hideFullScreenProgressCommand);
  }

  @Override
  public void showMessage(final CharSequence message) {
    // Unlike the other methods here, this command uses AddToEndSingleStrategy, so a message sent
    // while no view is attached is kept and shown once one attaches, and a newer showMessage
    // replaces an older queued one rather than stacking.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShowMessageCommand showMessageCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ShowMessageCommand(message);
    mViewCommands.beforeApply(showMessageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.showMessage(message);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void manageFullProgress(final boolean show) {
    // The boolean is forwarded as given; under SkipStrategy a view that attaches later does not
    // learn the current progress state.
    com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ManageFullProgressCommand manageFullProgressCommand = new com.galvatro.main.galvatro.ui.fragment.more.MoreView$$State.ManageFullProgressCommand(show);
    mViewCommands.beforeApply(manageFullProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.MoreView view : mViews) {
      view.manageFullProgress(show);
    }

    mViewCommands.afterApply(manageFullProgressCommand);
  }

  /**
   * Holds the url so apply can repeat the exact call on a given view; the tag "openLink" and
   * SkipStrategy tell the queue how to handle it.
   */
  public class OpenLinkCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    public final String url;

    OpenLinkCommand(String url) {
      super("openLink", SkipStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.openLink(url);
    }
  }

  /**
   * Carries no data; apply just repeats openAbout on the given view.
   */
  public class OpenAboutCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    OpenAboutCommand() {
      super("openAbout", SkipStrategy.class);
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.openAbout();
    }
  }

  /**
   * Carries no data; apply just repeats share on the given view.
   */
  public class ShareCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    ShareCommand() {
      super("share", SkipStrategy.class);
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.share();
    }
  }

  /**
   * Keeps the adapter reference so apply hands the same adapter object to the view.
   */
  public class SetAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    public final RendererRecyclerViewAdapter adapter;

    SetAdapterCommand(RendererRecyclerViewAdapter adapter) {
      super("setAdapter", SkipStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.setAdapter(adapter);
    }
  }

  /**
   * Keeps the list reference so apply rebuilds from the same data object.
   */
  public class BuildAdapterCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    public final List<? extends ViewModel> data;

    BuildAdapterCommand(List<? extends ViewModel> data) {
      super("buildAdapter", SkipStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.buildAdapter(data);
    }
  }

  /**
   * Tagged "showLoadMore" with SkipStrategy.
   */
  public class ShowLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    ShowLoadMoreCommand() {
      super("showLoadMore", SkipStrategy.class);
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.showLoadMore();
    }
  }

  /**
   * Tagged "hideLoadMore" with SkipStrategy.
   */
  public class HideLoadMoreCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    HideLoadMoreCommand() {
      super("hideLoadMore", SkipStrategy.class);
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.hideLoadMore();
    }
  }

  /**
   * Tagged "hideFullScreenProgress" with SkipStrategy.
   */
  public class HideFullScreenProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    HideFullScreenProgressCommand() {
      super("hideFullScreenProgress", SkipStrategy.class);
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.hideFullScreenProgress();
    }
  }

  /**
   * The only command in this class queued with AddToEndSingleStrategy, which keeps just the newest
   * message for views that attach later.
   */
  public class ShowMessageCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    public final CharSequence message;

    ShowMessageCommand(CharSequence message) {
      super("showMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.showMessage(message);
    }
  }

  /**
   * Stores show so apply passes the same true or false; with SkipStrategy it is not kept for later
   * views.
   */
  public class ManageFullProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.MoreView> {
    public final boolean show;

    ManageFullProgressCommand(boolean show) {
      super("manageFullProgress", SkipStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.MoreView mvpView) {
      mvpView.manageFullProgress(show);
    }
  }
}
