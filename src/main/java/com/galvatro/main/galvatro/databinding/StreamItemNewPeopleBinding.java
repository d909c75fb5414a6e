/*
 * Binds the stream_item_new_people layout, exposing its RecyclerView and holding a bindable
 * NewPeopleViewModel. The static factories inflate or bind that layout id through ViewDataBinding,
 * which builds the concrete binding. That binding fills the view field through the protected
 * constructor and implements setNewPeopleViewModel.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.NewPeopleViewModel;

public abstract class StreamItemNewPeopleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last model given to setNewPeopleViewModel; it stays null until one is set and is
   * returned as is by getNewPeopleViewModel.
   */
  @Bindable
  protected NewPeopleViewModel mNewPeopleViewModel;

  /**
   * The RecyclerView comes in already cast from the concrete binding and is kept in a final field
   * for callers.
   */
  protected StreamItemNewPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding, which stores the model.
   */
  public abstract void setNewPeopleViewModel(@Nullable NewPeopleViewModel newPeopleViewModel);

  @Nullable
  public NewPeopleViewModel getNewPeopleViewModel() {
    return mNewPeopleViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static StreamItemNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamItemNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamItemNewPeopleBinding>inflateInternal(inflater, R.layout.stream_item_new_people, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout is detached and gets no container layout parameters.
   */
  @NonNull
  public static StreamItemNewPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StreamItemNewPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StreamItemNewPeopleBinding>inflateInternal(inflater, R.layout.stream_item_new_people, null, false, component);
  }

  /**
   * Expects a view inflated from stream_item_new_people; the overload below casts the bind result
   * to this type.
   */
  public static StreamItemNewPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamItemNewPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (StreamItemNewPeopleBinding)bind(component, view, R.layout.stream_item_new_people);
  }
}
