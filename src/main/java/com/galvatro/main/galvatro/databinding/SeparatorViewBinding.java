/*
 * Declares the binding type for the separator_view layout. It holds the SeparatorViewModel that
 * feeds the layout and offers static inflate and bind entry points. Each inflate overload passes
 * either the default binding component or a given one to ViewDataBinding.inflateInternal with
 * R.layout.separator_view. bind attaches to a view already inflated from that layout, and the
 * concrete subclass supplies the setter and the update logic.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;

public abstract class SeparatorViewBinding extends ViewDataBinding {
  @Bindable
  protected SeparatorViewModel mSeparatorViewModel;

  protected SeparatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSeparatorViewModel(SeparatorViewModel separatorViewModel);

  public SeparatorViewModel getSeparatorViewModel() {
    return mSeparatorViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  public static SeparatorViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeparatorViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SeparatorViewBinding>inflateInternal(inflater, R.layout.separator_view, root, attachToRoot, component);
  }

  public static SeparatorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeparatorViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<SeparatorViewBinding>inflateInternal(inflater, R.layout.separator_view, null, false, component);
  }

  public static SeparatorViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeparatorViewBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from separator_view.
    return (SeparatorViewBinding)bind(component, view, R.layout.separator_view);
  }
}
