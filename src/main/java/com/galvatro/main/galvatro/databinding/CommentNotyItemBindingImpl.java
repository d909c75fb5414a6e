/*
 * Fills one comment notification row from a single view model. The setter or setVariable stores
 * the model, sets a dirty bit and schedules a rebind. executeBindings later reads four values and
 * pushes them into one image view and three text views. mDirtyFlags is the state these calls
 * share, and it is only touched under the instance lock.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommentNotyItemBindingImpl extends CommentNotyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CommentNotyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, one per binding tag index; with both static tables null, views are
        // located only by those tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds the root LinearLayout and slot 1 the ImageView; slots 2 to 4 are TextViews, and
     * a mismatched index would fail the cast at construction.
     */
    private CommentNotyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarTextView.setTag(null);
        this.commentMsgTextView.setTag(null);
        this.rootView.setTag(null);
        this.timeTextView.setTag(null);
        this.userNameTextView.setTag(null);
        // Registers this binding on the root view, then marks everything dirty so the first pass
        // fills the row even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x2 alone is enough for executeBindings, since
                // it tests the mask 0x3.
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
        // Any other id leaves the binding untouched and returns false; a matching id with an
        // object of another type throws ClassCastException.
        if (28 == variableId) {
            setCommentNotifyItemViewModel((com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentNotifyItemViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel CommentNotifyItemViewModel) {
        this.mCommentNotifyItemViewModel = CommentNotifyItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
            // Taking and clearing the flags in one locked step means a setter that runs afterwards
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.CharSequence commentNotifyItemViewModelTime = null;
        java.lang.String commentNotifyItemViewModelContentText = null;
        java.lang.String commentNotifyItemViewModelUserName = null;
        java.lang.String commentNotifyItemViewModelAvatarUrl = null;
        com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel commentNotifyItemViewModel = mCommentNotifyItemViewModel;

        // Example: the constructor leaves 0x2 and setting a view model makes 0x3; 0x3 & 0x3 is
        // non-zero, so the getters run once and the flags stay 0 afterwards.
        if ((dirtyFlags & 0x3L) != 0) {



                if (commentNotifyItemViewModel != null) {
                    // read commentNotifyItemViewModel.time
                    commentNotifyItemViewModelTime = commentNotifyItemViewModel.getTime();
                    // read commentNotifyItemViewModel.contentText
                    commentNotifyItemViewModelContentText = commentNotifyItemViewModel.getContentText();
                    // read commentNotifyItemViewModel.userName
                    commentNotifyItemViewModelUserName = commentNotifyItemViewModel.getUserName();
                    // read commentNotifyItemViewModel.avatarUrl
                    commentNotifyItemViewModelAvatarUrl = commentNotifyItemViewModel.getAvatarUrl();
                }
        }
        // All four views are rewritten together whenever any flag is set; with a null view model
        // each adapter receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galvatro.main.galvatro.utils.BindingAdapterUtils.loadRoundImage(this.avatarTextView, commentNotifyItemViewModelAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentMsgTextView, commentNotifyItemViewModelContentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, commentNotifyItemViewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTextView, commentNotifyItemViewModelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentNotifyItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
