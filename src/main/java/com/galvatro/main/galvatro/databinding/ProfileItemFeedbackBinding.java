package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.FeedbackViewModel;

/**
 * Binding for R.layout.profile_item_feedback. No view has a binding expression; the render sets the
 * row's click.
 */
public abstract class ProfileItemFeedbackBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackViewModel mFeedbackViewModel;

  protected ProfileItemFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
