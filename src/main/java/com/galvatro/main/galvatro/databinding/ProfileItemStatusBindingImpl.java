/*
 * Binds a StatusViewModel to an editable status field by writing getStatus() into statusText. The
 * binding runs one way only. setStatusViewModel and invalidateAll flag mDirtyFlags and schedule a
 * rebind, and executeBindings copies the status into the EditText. Nothing here reads typed text
 * back into the model.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.StatusViewModel;

public class ProfileItemStatusBindingImpl extends ProfileItemStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ProfileItemStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root and the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileItemStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets 0x2 over the all-ones initial bits, so the first pass writes the status, or null
        // when no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 30: statusViewModel
        if (30 == variableId) {
            setStatusViewModel((StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusViewModel(@Nullable StatusViewModel StatusViewModel) {
        this.mStatusViewModel = StatusViewModel;
        synchronized(this) {
            // Bit 0x1 records the model change. It is ORed in, so a pending full refresh survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field of the model is watched, so later changes
        // inside the model do not trigger a rebind on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a setter called during the pass is not lost.
            mDirtyFlags = 0;
        }
        StatusViewModel statusViewModel = mStatusViewModel;
        java.lang.String statusViewModelStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (statusViewModel != null) {
                    // read statusViewModel.status
                    statusViewModelStatus = statusViewModel.getStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each pass writes the model's status into the EditText, so a rebind replaces whatever
            // the user typed if the two differ.
            TextViewBindingAdapter.setText(this.statusText, statusViewModelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
