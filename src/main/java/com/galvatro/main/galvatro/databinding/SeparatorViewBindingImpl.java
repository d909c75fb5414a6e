/*
 * Keeps a separator's FrameLayout in step with a SeparatorViewModel by turning the model's height
 * into the layout's top padding. The setter and invalidateAll record pending work as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then applies the padding through BindingAdapterUtils.setPaddingTop. The constructor
 * maps and stores the root view before it invalidates, so the first rebind has a view to write to.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class SeparatorViewBindingImpl extends SeparatorViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public SeparatorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans root for one bound view, and the private constructor reads that view at
    // index 0 of the result.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SeparatorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the tag drops the marker used while mapping, and setRootTag then ties the root view
    // to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment rather than an OR, so any earlier bits are replaced. Flag 1 alone
        // still makes the next pass run, because the 0x3 mask includes it.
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
    if (41 == variableId) {
      setSeparatorViewModel((SeparatorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSeparatorViewModel(@Nullable SeparatorViewModel SeparatorViewModel) {
    this.mSeparatorViewModel = SeparatorViewModel;
    synchronized(this) {
      // Flag 0 makes executeBindings reread the height on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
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
    com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel separatorViewModel = mSeparatorViewModel;
    int separatorViewModelHeightJavaLangIntegerMboundView0GetPaddingTop = 0;

    // A null view model leaves the padding value at 0. A cleared model therefore resets the top
    // padding to zero rather than keeping the old value.
    if ((dirtyFlags & 0x3L) != 0) {



        if (separatorViewModel != null) {
          // read separatorViewModel.height
          separatorViewModelHeightJavaLangIntegerMboundView0GetPaddingTop = separatorViewModel.getHeight();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapterUtils.setPaddingTop(this.mboundView0, separatorViewModelHeightJavaLangIntegerMboundView0GetPaddingTop);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): separatorViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
