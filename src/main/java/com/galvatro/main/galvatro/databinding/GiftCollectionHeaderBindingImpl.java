/*
 * Connects the gift collection header layout to its view model. Only the header text is
 * data-bound; the other four views are found by resource id and exposed unchanged. Setting the
 * view model flags bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags
 * under the lock, reads getHeaderText once and writes it into the single bound text view.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;

public class GiftCollectionHeaderBindingImpl extends GiftCollectionHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped from id to array slot here,
        // slots 2 to 5; slot 0 is the root and slot 1 the tagged text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.collectionRecyclerView, 4);
        sViewsWithIds.put(R.id.showAll, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GiftCollectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, the tagged text view and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GiftCollectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root and the bound text view have their tags cleared; the id-mapped views were
        // found by id, not by tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so the next pass writes
                // the header text.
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
        // Returns false for any other id without touching state; a wrong object type for this id
        // throws ClassCastException.
        if (56 == variableId) {
            setGiftSwipeCollectionViewModel((com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftSwipeCollectionViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel GiftSwipeCollectionViewModel) {
        // Null is accepted and leads to a null header text on the next pass.
        this.mGiftSwipeCollectionViewModel = GiftSwipeCollectionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear the same id matched in setVariable before the rebind is
        // scheduled.
        notifyPropertyChanged(56);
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
        java.lang.String giftSwipeCollectionViewModelHeaderText = null;
        com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel giftSwipeCollectionViewModel = mGiftSwipeCollectionViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the header text null, and the view is still written
                // with it.
                if (giftSwipeCollectionViewModel != null) {
                    // read giftSwipeCollectionViewModel.headerText
                    giftSwipeCollectionViewModelHeaderText = giftSwipeCollectionViewModel.getHeaderText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, giftSwipeCollectionViewModelHeaderText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftSwipeCollectionViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
