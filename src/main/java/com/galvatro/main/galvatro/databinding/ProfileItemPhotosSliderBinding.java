package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfilePhotoSliderViewModel;

/**
 * Binding for R.layout.profile_item_photos_slider: binds the user name; ProfilePhotoSliderRender
 * fills the pager, its indicator and the followers text itself.
 */
public abstract class ProfileItemPhotosSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView userNameTextView;

  @Bindable
  protected ProfilePhotoSliderViewModel mProfilePhotoSliderViewModel;

  protected ProfileItemPhotosSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameTextView = userNameTextView;
  }
}
