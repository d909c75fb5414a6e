/*
 * Shows the title of a SimpleTextViewModel in the single TextView of a RelativeLayout row. Setting
 * the model or invalidating records bits in mDirtyFlags and requests a rebind. executeBindings
 * then copies and zeroes those bits under the lock, reads the title once, and pushes it through
 * TextViewBindingAdapter.setText. Both dirty bits lead to the same text update, so any pending
 * change rewrites the title.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.common.viewmodel.SimpleTextViewModel;

public class SimpleItemBindingImpl extends SimpleItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public SimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two bound views are mapped: index 0 is the root RelativeLayout and index 1 is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 1 is set here, and the 0x3 mask in executeBindings still matches it. This
        // forces a full refresh even when no model was ever set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 29 are not handled and make the caller see false.
    if (29 == variableId) {
      setSimpleTextViewModel((SimpleTextViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSimpleTextViewModel(@Nullable SimpleTextViewModel SimpleTextViewModel) {
    this.mSimpleTextViewModel = SimpleTextViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the change under id 29, the same id that setVariable routes to this setter.
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvatro.main.galvatro.common.viewmodel.SimpleTextViewModel simpleTextViewModel = mSimpleTextViewModel;
    java.lang.String simpleTextViewModelTitleMboundView1AndroidTextString = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With no model the title stays null, so the TextView is cleared rather than left showing
        // its previous text.
        if (simpleTextViewModel != null) {
          // read simpleTextViewModel.title
          simpleTextViewModelTitleMboundView1AndroidTextString = simpleTextViewModel.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, simpleTextViewModelTitleMboundView1AndroidTextString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): simpleTextViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
