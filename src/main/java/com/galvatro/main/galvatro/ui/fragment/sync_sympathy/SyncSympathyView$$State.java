/*
 * Stands between the presenter and the attached SyncSympathyView instances. Each view call is
 * wrapped in a command and added to the command queue, then sent to every attached view. Commands
 * stay queued so that views attached later can get them again. showMessage keeps only its latest
 * command (AddToEndSingleStrategy), and manageFullProgress adds every call (AddToEndStrategy).
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class SyncSympathyView$$State extends MvpViewState<SyncSympathyView> implements SyncSympathyView {
  @Override
  public void showMessage(CharSequence message) {
    ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
    // The command is queued before checking for views, so a message sent with nothing attached is
    // still kept for later.
    mViewCommands.beforeApply(showMessageCommand);

    // With no views attached the method returns before afterApply, leaving the queued command for
    // views attached later.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SyncSympathyView view : mViews) {
      view.showMessage(message);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void manageFullProgress(boolean isProgress) {
    ManageFullProgressCommand manageFullProgressCommand = new ManageFullProgressCommand(isProgress);
    mViewCommands.beforeApply(manageFullProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SyncSympathyView view : mViews) {
      view.manageFullProgress(isProgress);
    }

    mViewCommands.afterApply(manageFullProgressCommand);
  }

  public class ShowMessageCommand extends ViewCommand<SyncSympathyView> {
    public final CharSequence message;

    ShowMessageCommand(CharSequence message) {
      // With AddToEndSingleStrategy a new message replaces any earlier showMessage command in the
      // queue.
      super("showMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SyncSympathyView mvpView) {
      mvpView.showMessage(message);
    }
  }

  public class ManageFullProgressCommand extends ViewCommand<SyncSympathyView> {
    public final boolean show;

    ManageFullProgressCommand(boolean show) {
      // With AddToEndStrategy each progress change is appended, so a true followed by a false are
      // both kept in order.
      super("manageFullProgress", AddToEndStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(SyncSympathyView mvpView) {
      mvpView.manageFullProgress(show);
    }
  }
}
