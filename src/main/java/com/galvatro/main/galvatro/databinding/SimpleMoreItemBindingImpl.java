/*
 * Binds a clickable row that shows a SimpleMoreViewModel's title and reports the model's action to
 * a MorePresenter when tapped. The two setters and invalidateAll record work in mDirtyFlags and
 * request a rebind. executeBindings clears the flags under the lock and sets the title when the
 * model or a full refresh is pending; it installs the click listener only on a full refresh. A
 * click comes back through the OnClickListener wrapper into _internalCallbackOnClick, which reads
 * the current presenter and model at that moment rather than values captured during binding.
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

import com.galvatro.main.galvatro.generated.callback.OnClickListener;
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel;

public class SimpleMoreItemBindingImpl extends SimpleMoreItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public SimpleMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SimpleMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 is the only bit that installs the click listener, and the 0x6 mask also picks it
        // up for the title.
        mDirtyFlags = 0x4L;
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
    if (38 == variableId) {
      setPresenter((MorePresenter) variable);
    }
    else if (32 == variableId) {
      setSimpleMoreViewModel((SimpleMoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets only flag 0, which no mask in executeBindings tests. A new presenter therefore causes no
   * view update, and clicks pick it up when they happen.
   */
  public void setPresenter(@Nullable MorePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  public void setSimpleMoreViewModel(@Nullable SimpleMoreViewModel SimpleMoreViewModel) {
    this.mSimpleMoreViewModel = SimpleMoreViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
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
    com.galvatro.main.galvatro.ui.fragment.more.MorePresenter presenter = mPresenter;
    com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel simpleMoreViewModel = mSimpleMoreViewModel;
    java.lang.String simpleMoreViewModelTitleMboundView1AndroidTextString = null;

    // Mask 0x6 covers the model flag and the full-refresh flag. A presenter change alone (0x1)
    // skips the title.
    if ((dirtyFlags & 0x6L) != 0) {



        if (simpleMoreViewModel != null) {
          // read simpleMoreViewModel.title
          simpleMoreViewModelTitleMboundView1AndroidTextString = simpleMoreViewModel.getTitle();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, simpleMoreViewModelTitleMboundView1AndroidTextString);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.galvatro.main.galvatro.ui.fragment.more.MorePresenter presenter = mPresenter;
    com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel simpleMoreViewModel = mSimpleMoreViewModel;

    // sourceId is not checked because the constructor creates a single callback, with id 1. A
    // click before both the presenter and the model are set does nothing.
    if (presenter != null && simpleMoreViewModel != null) {
      presenter.onItemClicked(simpleMoreViewModel.getAction());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): simpleMoreViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
