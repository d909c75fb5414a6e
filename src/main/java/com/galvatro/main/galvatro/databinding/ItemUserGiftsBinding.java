/*
 * Declares the gifts row binding: the root LinearLayout handed in by the concrete subclass, plus
 * the view model slot that the subclass fills.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.UserGiftsViewModel;

/**
 * Binding for R.layout.item_user_gifts. No view has a binding expression; GiftsBlockRender loads the
 * gift pictures.
 */
public abstract class ItemUserGiftsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootViewLayout;

  /**
   * Written only by the subclass setter, which queues no rebind, so changing it never touches the
   * views.
   */
  @Bindable
  protected UserGiftsViewModel mUserGiftsViewModel;

  protected ItemUserGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootViewLayout = rootViewLayout;
  }
}
