/*
 * Binds more_item through a two-bit dirty mask; on each binding pass it copies the
 * MoreItemViewModel's drawable id, title and description into the avatar and the two text views.
 * The model setter and invalidateAll set bits and request a rebind. executeBindings takes and
 * clears the mask under the lock and applies all three values together. The root RelativeLayout is
 * held privately, and the arrow image is only located, never updated.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreItemViewModel;

public class MoreItemBindingImpl extends MoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the arrow view's id to slot 4, so mapBindings finds it by id. It is the only view
        // placed through this id map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowImg, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: indices 0 to 3 hold the root, avatar, title and description, and
        // index 4 holds arrowImg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor order (arrowImg, avatar, decrTextView, title),
        // which is why the indices run 4, 1, 3, 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // arrowImg's tag is left untouched. The root is kept in mboundView0 because the base class
        // has no field for it.
        this.avatar.setTag(null);
        this.decrTextView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views are set even if no model is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the unnamed bit 0x2, which the 0x3 checks in
                // executeBindings accept like a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. Only executeBindings resets the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 26 is recognised. Any other id returns false without touching the binding.
        boolean variableSet = true;
        // 26: moreItemViewModel
        if (26 == variableId) {
            setMoreItemViewModel((MoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreItemViewModel(@Nullable MoreItemViewModel MoreItemViewModel) {
        this.mMoreItemViewModel = MoreItemViewModel;
        synchronized(this) {
            // The OR keeps an earlier invalidate bit pending, giving 0x3 if both happened before
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask together means a setter that runs during this pass leaves a
        // new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreItemViewModel moreItemViewModel = mMoreItemViewModel;
        // These defaults are what the views receive when the model is null: resource id 0 and null
        // strings.
        int moreItemViewModelDrawable = 0;
        java.lang.String moreItemViewModelDescr = null;
        java.lang.String moreItemViewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (moreItemViewModel != null) {
                    // read moreItemViewModel.drawable
                    moreItemViewModelDrawable = moreItemViewModel.getDrawable();
                    // read moreItemViewModel.title
                    moreItemViewModelTitle = moreItemViewModel.getTitle();
                    // read moreItemViewModel.descr
                    moreItemViewModelDescr = moreItemViewModel.getDescr();
                }
        }
        // All three views are refreshed on every pass that gets here, even if only one value
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatar.setImageResource(moreItemViewModelDrawable);
            TextViewBindingAdapter.setText(this.decrTextView, moreItemViewModelDescr);
            TextViewBindingAdapter.setText(this.title, moreItemViewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
