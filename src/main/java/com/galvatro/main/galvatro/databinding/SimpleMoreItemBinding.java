/*
 * Declares the binding type for the simple_more_item layout, carrying two bound variables: the
 * MorePresenter that receives clicks and the SimpleMoreViewModel that supplies the row's content.
 * Static inflate overloads resolve R.layout.simple_more_item with either the default or a given
 * binding component. bind wraps an already inflated view of that layout. The concrete subclass
 * owns both setters and decides how the two variables drive the views.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel;

public abstract class SimpleMoreItemBinding extends ViewDataBinding {
  @Bindable
  protected MorePresenter mPresenter;
  @Bindable
  protected SimpleMoreViewModel mSimpleMoreViewModel;

  protected SimpleMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(MorePresenter presenter);

  public MorePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setSimpleMoreViewModel(SimpleMoreViewModel simpleMoreViewModel);

  public SimpleMoreViewModel getSimpleMoreViewModel() {
    return mSimpleMoreViewModel;
  }

  public static SimpleMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters, as LayoutInflater does.
    return ViewDataBinding.<SimpleMoreItemBinding>inflateInternal(inflater, R.layout.simple_more_item, root, attachToRoot, component);
  }

  public static SimpleMoreItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleMoreItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<SimpleMoreItemBinding>inflateInternal(inflater, R.layout.simple_more_item, null, false, component);
  }

  public static SimpleMoreItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleMoreItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from simple_more_item.
    return (SimpleMoreItemBinding)bind(component, view, R.layout.simple_more_item);
  }
}
