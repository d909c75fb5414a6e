/*
 * Binds a ProfileElementViewModel to a profile row by copying its title and value into the two
 * text views. setProfileElementViewModel and invalidateAll only set bits in mDirtyFlags under the
 * object lock and ask for a rebind. The views change later, when executeBindings takes and clears
 * those bits and, if either was set, reads the view model and writes both strings.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileElementViewModel;

public class ProfileItemElementBindingImpl extends ProfileItemElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Asks for three slots: the root and the two tagged text views. No include or id table is
     * given, so views are found by their binding tags alone.
     */
    public ProfileItemElementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileItemElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange never has a change to report. Slot 1
        // becomes the title view and slot 2 the value view.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        this.valueTextView.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit. This call narrows them to 0x2 and
        // schedules the first pass, so the views are written even before a view model is set.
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
        // 27: profileElementViewModel
        if (27 == variableId) {
            setProfileElementViewModel((ProfileElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileElementViewModel(@Nullable ProfileElementViewModel ProfileElementViewModel) {
        this.mProfileElementViewModel = ProfileElementViewModel;
        synchronized(this) {
            // Example: after construction the flags are 0x2, and this makes them 0x3. Either bit
            // passes the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            // Copies and clears under the lock, so a setter running meanwhile sets a fresh bit
            // that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileElementViewModel profileElementViewModel = mProfileElementViewModel;
        java.lang.String profileElementViewModelTitle = null;
        java.lang.String profileElementViewModelValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both strings stay null, and both views are still written
                // with null rather than keeping their old text.
                if (profileElementViewModel != null) {
                    // read profileElementViewModel.title
                    profileElementViewModelTitle = profileElementViewModel.getTitle();
                    // read profileElementViewModel.value
                    profileElementViewModelValue = profileElementViewModel.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleTextView, profileElementViewModelTitle);
            TextViewBindingAdapter.setText(this.valueTextView, profileElementViewModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileElementViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
