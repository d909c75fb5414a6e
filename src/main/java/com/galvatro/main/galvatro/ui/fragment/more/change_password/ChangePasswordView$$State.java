/*
 * Wraps each ChangePasswordView call in a command, lets the mViewCommands strategy record it,
 * forwards it to every attached view, then calls afterApply. setError and manageFullProgress use
 * AddToEndStrategy, so every call is queued and replayed in order to a view that attaches later.
 * showMessage uses AddToEndSingleStrategy, which keeps only the latest message.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ChangePasswordView$$State extends MvpViewState<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView> implements com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView {
  @Override
  public void setError(final String errorText) {
    com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.SetErrorCommand setErrorCommand = new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.SetErrorCommand(errorText);
    // beforeApply runs before the view check, so an error set while no view is attached is still
    // queued and reaches the fragment when it attaches.
    mViewCommands.beforeApply(setErrorCommand);

    // The early return skips afterApply, and the queued command waits for a view.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView view : mViews) {
      // On the fragment side this sets the error text and hides the keyboard.
      view.setError(errorText);
    }

    mViewCommands.afterApply(setErrorCommand);
  }

  @Override
  public void showMessage(final CharSequence message) {
    com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.ShowMessageCommand showMessageCommand = new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.ShowMessageCommand(message);
    // A newer message replaces any queued older one under AddToEndSingleStrategy.
    mViewCommands.beforeApply(showMessageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView view : mViews) {
      view.showMessage(message);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void manageFullProgress(final boolean show) {
    com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.ManageFullProgressCommand manageFullProgressCommand = new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView$$State.ManageFullProgressCommand(show);
    // Each true or false call is appended, so a view that attaches later replays the whole
    // sequence; for example, true then false replays both calls and ends on false.
    mViewCommands.beforeApply(manageFullProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView view : mViews) {
      view.manageFullProgress(show);
    }

    mViewCommands.afterApply(manageFullProgressCommand);
  }

  /**
   * AddToEndStrategy keeps every error, so three failed attempts replay three setError calls in
   * order to a new view, and the last text stays on screen because setText replaces the one
   * before.
   */
  public class SetErrorCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView> {
    public final String errorText;

    SetErrorCommand(String errorText) {
      super("setError", AddToEndStrategy.class);
      this.errorText = errorText;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView mvpView) {
      mvpView.setError(errorText);
    }
  }

  /**
   * Tagged "showMessage"; only the newest queued instance survives.
   */
  public class ShowMessageCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView> {
    public final CharSequence message;

    ShowMessageCommand(CharSequence message) {
      super("showMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView mvpView) {
      mvpView.showMessage(message);
    }
  }

  /**
   * Tagged "manageFullProgress" and queued with AddToEndStrategy like setError.
   */
  public class ManageFullProgressCommand extends ViewCommand<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView> {
    public final boolean show;

    ManageFullProgressCommand(boolean show) {
      super("manageFullProgress", AddToEndStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordView mvpView) {
      mvpView.manageFullProgress(show);
    }
  }
}
