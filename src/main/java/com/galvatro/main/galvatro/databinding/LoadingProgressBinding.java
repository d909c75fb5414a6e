/*
 * Declares the loading row binding, with no exposed views and a single slot for its progress view
 * model.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.core.base.viewmodel.LoadingProgressViewModel;

/**
 * Binding for R.layout.loading_progress: a progress row with nothing to bind.
 */
public abstract class LoadingProgressBinding extends ViewDataBinding {
  @Bindable
  protected LoadingProgressViewModel mLoadingViewModel;

  /**
   * Only the base binding state is set; the subclass adds its own private root view.
   */
  protected LoadingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
