/*
 * Holds the image and name views of a region list item, plus the region view model field.
 * RegionItemBindingImpl passes both mapped views up through this constructor and sets the field in
 * its setter.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.regions.viewmodel.RegionItemViewModel;

/**
 * Binding for R.layout.region_item: a region's picture and name.
 */
public abstract class RegionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView regionImageView;

  @NonNull
  public final TextView regionNameTextView;

  /**
   * Read by the subclass's executeBindings to get the image and the name.
   */
  @Bindable
  protected RegionItemViewModel mRegionItemViewModel;

  protected RegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView regionImageView, TextView regionNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regionImageView = regionImageView;
    this.regionNameTextView = regionNameTextView;
  }
}
