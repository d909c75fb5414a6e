/*
 * Binds a gift grid cell. Only the price text comes from the view model; the gift image is found
 * by id and is not touched by this binding. Setting the model flags bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, reads getPriceText once and
 * writes it to the price view.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;

public class ItemGridGiftBindingImpl extends ItemGridGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The gift image has an id but no binding tag, so it is mapped to slot 2 by id; slot 0 is
        // the root and slot 1 the price view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftImageView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGridGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, price view and gift image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGridGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views, the root and the price view, have their tags cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceGiftTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so the next pass writes the price.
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
        // Other ids return false with no change; a wrong object type for this id throws
        // ClassCastException.
        if (50 == variableId) {
            setGridGiftViewModel((com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGridGiftViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel GridGiftViewModel) {
        this.mGridGiftViewModel = GridGiftViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // Clearing inside the same lock means a setter that runs afterwards sets a fresh bit
            // and triggers a later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String gridGiftViewModelPriceText = null;
        com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel gridGiftViewModel = mGridGiftViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the price null, and null is still written to the view.
                if (gridGiftViewModel != null) {
                    // read gridGiftViewModel.priceText
                    gridGiftViewModelPriceText = gridGiftViewModel.getPriceText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceGiftTextView, gridGiftViewModelPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gridGiftViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
