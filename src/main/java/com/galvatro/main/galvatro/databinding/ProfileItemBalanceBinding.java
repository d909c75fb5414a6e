/*
 * Declares the balance row binding: two TextViews supplied by the subclass, a bindable balance
 * view model and a bindable presenter. setPresenter is abstract so that the subclass decides what
 * storing the presenter triggers.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.BalanceViewModel;

/**
 * Binding for R.layout.profile_item_balance: the account type and the coin balance, with the
 * presenter that BalanceRender hands in.
 */
public abstract class ProfileItemBalanceBinding extends ViewDataBinding {
  /**
   * In the concrete binding this view receives the view model's coin text.
   */
  @NonNull
  public final TextView myBalance;

  /**
   * In the concrete binding this view receives the view model's balance string.
   */
  @NonNull
  public final TextView myStatus;

  @Bindable
  protected BalanceViewModel mBalanceViewModel;

  @Bindable
  protected BaseAdapterPresenter mPresenter;

  protected ProfileItemBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myBalance, TextView myStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myBalance = myBalance;
    this.myStatus = myStatus;
  }

  public abstract void setPresenter(@Nullable BaseAdapterPresenter presenter);
}
