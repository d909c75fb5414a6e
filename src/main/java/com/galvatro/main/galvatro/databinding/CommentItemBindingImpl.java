/*
 * Keeps a comment row in step with its CommentItemViewModel. setCommentViewModel stores the model,
 * raises flag 0x1 and requests a rebind. executeBindings later copies the avatar URL, user name,
 * text and time into the views. The getters are read once per pass and not observed, so a change
 * inside the same model shows only after the model is set again or invalidateAll runs.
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

import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class CommentItemBindingImpl extends CommentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views: 0 root, 1 photo, 2 name, 3 text, 4 time, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.commentText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeTextView.setTag(null);
        this.userName.setTag(null);
        this.userPhotoImageView.setTag(null);
        // Registers this binding on the root view, then invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind flag; it overwrites, rather than ORs with, any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags begins as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47: commentViewModel
        if (47 == variableId) {
            setCommentViewModel((CommentItemViewModel) variable);
        }
        else {
            // Only id 47 is accepted; any other id leaves the model as it was.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted; the next pass then writes null into every view.
     */
    public void setCommentViewModel(@Nullable CommentItemViewModel CommentViewModel) {
        this.mCommentViewModel = CommentViewModel;
        synchronized(this) {
            // Flag 0x1 marks the model as changed. It is ORed so that a pending full rebind (0x2)
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 47 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock before the views are touched, so a setter call
            // during the pass schedules another one.
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the pass uses whichever model is current at this moment.
        CommentItemViewModel commentViewModel = mCommentViewModel;
        java.lang.String commentViewModelAvatarUrl = null;
        java.lang.String commentViewModelText = null;
        java.lang.String commentViewModelTime = null;
        java.lang.String commentViewModelUserName = null;

        // 0x3L covers both flags, so a new model or a full invalidation re-reads the getters; for
        // example 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four strings stay null.
                if (commentViewModel != null) {
                    // read commentViewModel.avatarUrl
                    commentViewModelAvatarUrl = commentViewModel.getAvatarUrl();
                    // read commentViewModel.userName
                    commentViewModelUserName = commentViewModel.getUserName();
                    // read commentViewModel.text
                    commentViewModelText = commentViewModel.getText();
                    // read commentViewModel.time
                    commentViewModelTime = commentViewModel.getTime();
                }
        }
        // Same mask as above, so the views are written only in passes where the values were
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text has not changed.
            TextViewBindingAdapter.setText(this.commentText, commentViewModelText);
            TextViewBindingAdapter.setText(this.timeTextView, commentViewModelTime);
            TextViewBindingAdapter.setText(this.userName, commentViewModelUserName);
            // The URL goes through as is, null included.
            BindingAdapterUtils.loadRoundImage(this.userPhotoImageView, commentViewModelAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
