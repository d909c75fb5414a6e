/*
 * Binds a RegionItemViewModel to a region list item. getImage() goes to
 * BindingAdapterUtils.setImageFromUrl with the image view, and getRegionName() goes into the name
 * text view. setRegionItemViewModel and invalidateAll set bits in mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings takes and clears the bits and writes both views when
 * either bit is set.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.ui.fragment.regions.viewmodel.RegionItemViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class RegionItemBindingImpl extends RegionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RegionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, the LinearLayout root, the image view and the name view, each found by its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ImageView and slot 2 to TextView, and the base class keeps them as
        // regionImageView and regionNameTextView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regionImageView.setTag(null);
        this.regionNameTextView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial bits to 0x2 and schedules the first pass, so both views are
        // written once before any model is set.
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
        // 25: regionItemViewModel
        if (25 == variableId) {
            setRegionItemViewModel((RegionItemViewModel) variable);
        }
        else {
            // Returns false for any other id and leaves the model as it was.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegionItemViewModel(@Nullable RegionItemViewModel RegionItemViewModel) {
        this.mRegionItemViewModel = RegionItemViewModel;
        synchronized(this) {
            // Example: the 0x2 pending from construction becomes 0x3, and executeBindings sees a
            // nonzero result under the 0x3 mask and binds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Cleared inside the lock, so a setter that runs during this pass sets a fresh bit and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        RegionItemViewModel regionItemViewModel = mRegionItemViewModel;
        java.lang.String regionItemViewModelImage = null;
        java.lang.String regionItemViewModelRegionName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both values stay null and are still passed to both setters
                // rather than skipped.
                if (regionItemViewModel != null) {
                    // read regionItemViewModel.image
                    regionItemViewModelImage = regionItemViewModel.getImage();
                    // read regionItemViewModel.regionName
                    regionItemViewModelRegionName = regionItemViewModel.getRegionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtils.setImageFromUrl(this.regionImageView, regionItemViewModelImage);
            TextViewBindingAdapter.setText(this.regionNameTextView, regionItemViewModelRegionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regionItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
