/*
 * Moxy view state for the main stream screen that stands between a presenter and its views. Each
 * MainStreamView call is wrapped in a command that records its arguments and a strategy class. The
 * command goes to the inherited mViewCommands queue, whose strategy decides whether it is kept for
 * replay. The call is then forwarded to every attached view in mViews. When no view is attached,
 * the method stops after queueing, so only kept commands reach a view that attaches later. Skip
 * commands are never kept, AddToEnd commands pile up in call order, and AddToEndSingle keeps only
 * the newest command with its tag.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.BaseStreamItemViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;

import java.util.List;

/**
 * Presenters call these methods instead of a concrete view; mViews and mViewCommands are inherited
 * from MvpViewState.
 */
public class MainStreamView$$State extends MvpViewState<com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView> implements com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView {

  @Override
  public void showImage(BaseStreamItemViewModel model) {
    ShowImageCommand showImageCommand = new ShowImageCommand(model);
    // Queueing comes before delivery so that an AddToEnd command is recorded even when no view is
    // attached.
    mViewCommands.beforeApply(showImageCommand);

    // With no attached view the call ends here, and afterApply is not run.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Each attached view receives the same model reference, in the iteration order of mViews.
    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showImage(model);
    }

    // afterApply runs only after every attached view has handled the call.
    mViewCommands.afterApply(showImageCommand);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    SetRefreshingCommand setRefreshingCommand = new SetRefreshingCommand(refreshing);
    // AddToEnd keeps every call, so replay repeats the whole sequence: setRefreshing(true) then
    // setRefreshing(false) while detached reaches a new view as true followed by false, ending in
    // the latest state.
    mViewCommands.beforeApply(setRefreshingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.setRefreshing(refreshing);
    }

    mViewCommands.afterApply(setRefreshingCommand);
  }

  @Override
  public void showLoading(boolean show) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
    // Like setRefreshing, each call is appended, so a reattached view replays every toggle in the
    // order the presenter made them.
    mViewCommands.beforeApply(showLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showLoading(show);
    }

    mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showStub() {
    ShowStubCommand showStubCommand = new ShowStubCommand();
    // A stub shown while no view is attached is lost, because this command is not kept.
    mViewCommands.beforeApply(showStubCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showStub();
    }

    mViewCommands.afterApply(showStubCommand);
  }

  @Override
  public void showComplainDialog(BaseViewModel model) {
    ShowComplainDialogCommand showComplainDialogCommand = new ShowComplainDialogCommand(model);
    // The complain dialog is shown only by views attached now, which stops a dialog from reopening
    // on each reattach.
    mViewCommands.beforeApply(showComplainDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showComplainDialog(model);
    }

    mViewCommands.afterApply(showComplainDialogCommand);
  }

  @Override
  public void showSaveImageDialog(String contentUrl) {
    ShowSaveImageDialogCommand showSaveImageDialogCommand = new ShowSaveImageDialogCommand(contentUrl);
    // SkipStrategy: only the views attached now are asked; the command is not kept.
    mViewCommands.beforeApply(showSaveImageDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showSaveImageDialog(contentUrl);
    }

    mViewCommands.afterApply(showSaveImageDialogCommand);
  }

  @Override
  public void openLink(Intent browserIntent) {
    OpenLinkCommand openLinkCommand = new OpenLinkCommand(browserIntent);
    // The intent goes only to the views attached now; a view attaching later does not get it.
    mViewCommands.beforeApply(openLinkCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.openLink(browserIntent);
    }

    mViewCommands.afterApply(openLinkCommand);
  }

  @Override
  public void showVideo(String youtubeId) {
    ShowVideoCommand showVideoCommand = new ShowVideoCommand(youtubeId);
    // The argument is forwarded unchanged under the name youtubeId.
    mViewCommands.beforeApply(showVideoCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showVideo(youtubeId);
    }

    mViewCommands.afterApply(showVideoCommand);
  }

  @Override
  public void setAdapter(RendererRecyclerViewAdapter adapter) {
    SetAdapterCommand setAdapterCommand = new SetAdapterCommand(adapter);
    // The adapter instance is kept in the queue, so a reattached view is given the same object
    // rather than a new adapter.
    mViewCommands.beforeApply(setAdapterCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.setAdapter(adapter);
    }

    mViewCommands.afterApply(setAdapterCommand);
  }

  @Override
  public void buildAdapter(List<? extends ViewModel> data) {
    BuildAdapterCommand buildAdapterCommand = new BuildAdapterCommand(data);
    // The command holds the list reference without copying it, so a replay delivers the list as it
    // stands at replay time, including any later changes to it.
    mViewCommands.beforeApply(buildAdapterCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.buildAdapter(data);
    }

    mViewCommands.afterApply(buildAdapterCommand);
  }

  @Override
  public void showLoadMore() {
    ShowLoadMoreCommand showLoadMoreCommand = new ShowLoadMoreCommand();
    // Show and hide load-more are separate appended commands. A replay runs them in call order, so
    // the last one called decides the final state.
    mViewCommands.beforeApply(showLoadMoreCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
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

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.hideLoadMore();
    }

    mViewCommands.afterApply(hideLoadMoreCommand);
  }

  @Override
  public void hideFullScreenProgress() {
    HideFullScreenProgressCommand hideFullScreenProgressCommand = new HideFullScreenProgressCommand();
    // This command and manageFullProgress use different tags, so both are kept side by side and
    // replayed in the order they were called.
    mViewCommands.beforeApply(hideFullScreenProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.hideFullScreenProgress();
    }

    mViewCommands.afterApply(hideFullScreenProgressCommand);
  }

  @Override
  public void showMessage(CharSequence message) {
    ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
    // AddToEndSingle drops an earlier queued showMessage. If two messages are sent while detached,
    // only the second is replayed.
    mViewCommands.beforeApply(showMessageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.showMessage(message);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void manageFullProgress(boolean show) {
    ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(show);
    // Each show flag is appended, so a reattached view replays every true or false in order.
    mViewCommands.beforeApply(manageFullProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.MainStreamView view : mViews) {
      view.manageFullProgress(show);
    }

    mViewCommands.afterApply(manageFullProgressCommand);
  }

  /**
   * Each command passes its method name as the tag and its strategy class to ViewCommand, and
   * apply repeats the original call on one view during replay.
   */
  public class ShowImageCommand extends ViewCommand<MainStreamView> {
    /**
     * The stored argument is final, so a replay delivers the same value the presenter passed.
     */
    public final BaseStreamItemViewModel model;

    ShowImageCommand(BaseStreamItemViewModel model) {
      // Skip means this command is never stored, so apply is reached only if the queue itself
      // calls it.
      super("showImage", SkipStrategy.class);
      this.model = model;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showImage(model);
    }
  }

  public class SetRefreshingCommand extends ViewCommand<MainStreamView> {
    public final boolean refreshing;

    SetRefreshingCommand(boolean refreshing) {
      // Appending keeps one command per call, so the queue grows with each refresh toggle made
      // while the screen exists.
      super("setRefreshing", AddToEndStrategy.class);
      this.refreshing = refreshing;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.setRefreshing(refreshing);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<MainStreamView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showLoading(show);
    }
  }

  public class ShowStubCommand extends ViewCommand<MainStreamView> {
    ShowStubCommand() {
      super("showStub", SkipStrategy.class);
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showStub();
    }
  }

  public class ShowComplainDialogCommand extends ViewCommand<MainStreamView> {
    public final BaseViewModel model;

    ShowComplainDialogCommand(BaseViewModel model) {
      super("showComplainDialog", SkipStrategy.class);
      this.model = model;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showComplainDialog(model);
    }
  }

  public class ShowSaveImageDialogCommand extends ViewCommand<MainStreamView> {
    public final String contentUrl;

    ShowSaveImageDialogCommand(String contentUrl) {
      super("showSaveImageDialog", SkipStrategy.class);
      this.contentUrl = contentUrl;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showSaveImageDialog(contentUrl);
    }
  }

  public class OpenLinkCommand extends ViewCommand<MainStreamView> {
    public final Intent browserIntent;

    OpenLinkCommand(Intent browserIntent) {
      super("openLink", SkipStrategy.class);
      this.browserIntent = browserIntent;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.openLink(browserIntent);
    }
  }

  public class ShowVideoCommand extends ViewCommand<MainStreamView> {
    public final String youtubeId;

    ShowVideoCommand(String youtubeId) {
      super("showVideo", SkipStrategy.class);
      this.youtubeId = youtubeId;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showVideo(youtubeId);
    }
  }

  public class SetAdapterCommand extends ViewCommand<MainStreamView> {
    public final RendererRecyclerViewAdapter adapter;

    SetAdapterCommand(RendererRecyclerViewAdapter adapter) {
      super("setAdapter", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.setAdapter(adapter);
    }
  }

  public class BuildAdapterCommand extends ViewCommand<MainStreamView> {
    /**
     * This field holds the presenter's own list rather than a snapshot of it.
     */
    public final List<? extends ViewModel> data;

    BuildAdapterCommand(List<? extends ViewModel> data) {
      super("buildAdapter", AddToEndStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.buildAdapter(data);
    }
  }

  public class ShowLoadMoreCommand extends ViewCommand<MainStreamView> {
    ShowLoadMoreCommand() {
      super("showLoadMore", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showLoadMore();
    }
  }

  public class HideLoadMoreCommand extends ViewCommand<MainStreamView> {
    HideLoadMoreCommand() {
      super("hideLoadMore", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.hideLoadMore();
    }
  }

  public class HideFullScreenProgressCommand extends ViewCommand<MainStreamView> {
    HideFullScreenProgressCommand() {
      super("hideFullScreenProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.hideFullScreenProgress();
    }
  }

  public class ShowMessageCommand extends ViewCommand<MainStreamView> {
    public final CharSequence message;

    ShowMessageCommand(CharSequence message) {
      // A queued command with the tag "showMessage" is replaced when a new one arrives.
      super("showMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.showMessage(message);
    }
  }

  public class ManageFullProgressCommand extends ViewCommand<MainStreamView> {
    public final boolean show;

    ManageFullProgressCommand(boolean show) {
      // The boolean decides whether the replayed call shows or hides the full-screen progress.
      super("manageFullProgress", AddToEndStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(MainStreamView mvpView) {
      mvpView.manageFullProgress(show);
    }
  }
}
