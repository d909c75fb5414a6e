/*
 * Binds a ProfileHeaderViewModel to a section header by writing getText() into headerTextView.
 * Setting the model or calling invalidateAll sets a bit in mDirtyFlags under the object lock and
 * schedules a rebind. executeBindings then takes and clears the bits and copies the text when
 * either of the two is set, so several changes before that pass collapse into one write.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileHeaderViewModel;

public class ProfileItemHeaderBindingImpl extends ProfileItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ProfileItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the FrameLayout root and index 1 is the header text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.headerTextView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial bits with 0x2, so the first pass writes the header even if
        // no view model is ever set.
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
        // 31: profileHeaderViewModel
        if (31 == variableId) {
            setProfileHeaderViewModel((ProfileHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileHeaderViewModel(@Nullable ProfileHeaderViewModel ProfileHeaderViewModel) {
        this.mProfileHeaderViewModel = ProfileHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding before the rebind is scheduled.
        notifyPropertyChanged(31);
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
            // Zeroed inside the lock, so a setter called during this pass sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        ProfileHeaderViewModel profileHeaderViewModel = mProfileHeaderViewModel;
        java.lang.String profileHeaderViewModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the text null, and the view is still written with it.
                if (profileHeaderViewModel != null) {
                    // read profileHeaderViewModel.text
                    profileHeaderViewModelText = profileHeaderViewModel.getText();
                }
        }
        // Example: flags are 0x2 after construction and 0x3 after a setter, and both pass this
        // test. Only 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.headerTextView, profileHeaderViewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileHeaderViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
