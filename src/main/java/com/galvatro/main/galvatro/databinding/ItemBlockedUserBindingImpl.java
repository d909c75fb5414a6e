/*
 * Shows one blocked user from a view model. The photo URL goes to
 * BindingAdapterUtils.loadRoundImage, and the date, reason and user name go to text views. The
 * setter stores the model, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the flags under the lock and, if either known bit is set, reads all four values and writes all
 * four views in one pass.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBlockedUserBindingImpl extends ItemBlockedUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemBlockedUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots, root included; both static tables are null, so each view is found by
        // its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root RelativeLayout and slot 1 the image; slot 2 is the user name, slot 3 the
     * reason and slot 4 the date, and each cast depends on this mapping matching the layout's
     * tags.
     */
    private ItemBlockedUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // After mapping, the binding tags on all five views are cleared.
        this.avatarTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reasonTextView.setTag(null);
        this.userNameTextView.setTag(null);
        // Registers this binding on the root, then invalidates so the first pass writes every
        // view, even with no view model yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which passes the 0x3 test on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags; any setter call makes it true
            // again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and change nothing; a non-matching object type for this id throws
        // ClassCastException.
        if (46 == variableId) {
            setBlockedUserViewModel((com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlockedUserViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel BlockedUserViewModel) {
        this.mBlockedUserViewModel = BlockedUserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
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
        // localize variables for thread safety
        java.lang.String blockedUserViewModelDate = null;
        java.lang.String blockedUserViewModelUserName = null;
        java.lang.String blockedUserViewModelReason = null;
        java.lang.String blockedUserViewModelUserPhoto = null;
        com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel blockedUserViewModel = mBlockedUserViewModel;

        // Example: after the constructor the flags are 0x2, and setBlockedUserViewModel adds 0x1
        // giving 0x3; 0x3 & 0x3 is non-zero, so the four getters run once and the flags are back
        // to 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model all four locals stay null.
                if (blockedUserViewModel != null) {
                    // read blockedUserViewModel.date
                    blockedUserViewModelDate = blockedUserViewModel.getDate();
                    // read blockedUserViewModel.userName
                    blockedUserViewModelUserName = blockedUserViewModel.getUserName();
                    // read blockedUserViewModel.reason
                    blockedUserViewModelReason = blockedUserViewModel.getReason();
                    // read blockedUserViewModel.userPhoto
                    blockedUserViewModelUserPhoto = blockedUserViewModel.getUserPhoto();
                }
        }
        // There are no per-field bits, so every view is rewritten whenever any flag is set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galvatro.main.galvatro.utils.BindingAdapterUtils.loadRoundImage(this.avatarTextView, blockedUserViewModelUserPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, blockedUserViewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonTextView, blockedUserViewModelReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTextView, blockedUserViewModelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blockedUserViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
