/*
 * Loads the avatar string from the mini people view model into the avatar ImageView. A setter call
 * marks bit 0x1 and queues a rebind, and invalidateAll marks 0x2. On either bit, executeBindings
 * reads the avatar string and hands it to BindingAdapterUtils.loadRoundImage. With no view model
 * the loader receives null.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.MiniPeopleItemViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class PeopleNewItemMiniBindingImpl extends PeopleNewItemMiniBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public PeopleNewItemMiniBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by binding tag: the root FrameLayout at 0 and the avatar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PeopleNewItemMiniBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar is passed up to the base class, while the root stays private here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.avatarImageView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after both tags are cleared and queues the first avatar load.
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
        // 45: miniPeopleViewModel
        if (45 == variableId) {
            setMiniPeopleViewModel((MiniPeopleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMiniPeopleViewModel(@Nullable MiniPeopleItemViewModel MiniPeopleViewModel) {
        this.mMiniPeopleViewModel = MiniPeopleViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; together with 0x2 it forms the 0x3 mask
            // checked when binding.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified of the new view model before the rebind is queued.
        notifyPropertyChanged(45);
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
            // Flags are read and reset atomically, so a setter racing with this pass keeps its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        MiniPeopleItemViewModel miniPeopleViewModel = mMiniPeopleViewModel;
        java.lang.String miniPeopleViewModelAvatar = null;

        // Example: a fresh binding has bit 0x2 and setting a model adds 0x1, giving 0x3; any
        // nonzero result under the 0x3 mask reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {

                if (miniPeopleViewModel != null) {
                    // read miniPeopleViewModel.avatar
                    miniPeopleViewModelAvatar = miniPeopleViewModel.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtils.loadRoundImage(this.avatarImageView, miniPeopleViewModelAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miniPeopleViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
