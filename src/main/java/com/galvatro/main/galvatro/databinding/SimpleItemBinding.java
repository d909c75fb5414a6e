/*
 * Declares the binding type for the simple_item layout, holding the SimpleTextViewModel it
 * displays and offering static inflate and bind entry points keyed to R.layout.simple_item. The
 * overloads without a component argument forward the default binding component to the overloads
 * that take one. bind wraps a view already inflated from that layout, and setting the model is
 * left to the concrete subclass.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.viewmodel.SimpleTextViewModel;

public abstract class SimpleItemBinding extends ViewDataBinding {
  @Bindable
  protected SimpleTextViewModel mSimpleTextViewModel;

  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSimpleTextViewModel(SimpleTextViewModel simpleTextViewModel);

  public SimpleTextViewModel getSimpleTextViewModel() {
    return mSimpleTextViewModel;
  }

  public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SimpleItemBinding>inflateInternal(inflater, R.layout.simple_item, root, attachToRoot, component);
  }

  public static SimpleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleItemBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and
    // without parent layout parameters.
    return ViewDataBinding.<SimpleItemBinding>inflateInternal(inflater, R.layout.simple_item, null, false, component);
  }

  public static SimpleItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleItemBinding bind(View view, Object component) {
    return (SimpleItemBinding)bind(component, view, R.layout.simple_item);
  }
}
