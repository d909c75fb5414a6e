/*
 * Binds a ProfilePhotoSliderViewModel to the photo slider row, writing only getUserName() into
 * userNameTextView. setProfilePhotoSliderViewModel and invalidateAll mark bits in mDirtyFlags
 * under the object lock and schedule a rebind. executeBindings takes and clears the bits and
 * writes the name when either bit was set. Only the root and the name view are kept, because
 * mapBindings is asked for two slots.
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

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfilePhotoSliderViewModel;

public class ProfileItemPhotosSliderBindingImpl extends ProfileItemPhotosSliderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ProfileItemPhotosSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileItemPhotosSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextView and becomes userNameTextView in the base class.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings relied on to find the root and the name view.
        this.userNameTextView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial bits to 0x2 and schedules the first pass, so the name view
        // is written once even with no model.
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
        // 53: profilePhotoSliderViewModel
        if (53 == variableId) {
            setProfilePhotoSliderViewModel((ProfilePhotoSliderViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the stored model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfilePhotoSliderViewModel(@Nullable ProfilePhotoSliderViewModel ProfilePhotoSliderViewModel) {
        this.mProfilePhotoSliderViewModel = ProfilePhotoSliderViewModel;
        synchronized(this) {
            // ORs bit 0x1 instead of replacing the flags, so a pending 0x2 from invalidateAll is
            // kept until the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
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
            // Takes a snapshot and resets under the lock. A setter running after this point sets a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        ProfilePhotoSliderViewModel profilePhotoSliderViewModel = mProfilePhotoSliderViewModel;
        java.lang.String profilePhotoSliderViewModelUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name null, and the view is still written with null.
                if (profilePhotoSliderViewModel != null) {
                    // read profilePhotoSliderViewModel.userName
                    profilePhotoSliderViewModelUserName = profilePhotoSliderViewModel.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.userNameTextView, profilePhotoSliderViewModelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profilePhotoSliderViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
