/*
 * Binds one stream post row. The constructor collects the inflated views and marks the whole row
 * dirty. Each later rebind pass copies fields from the attached StreamItemViewModel into text
 * views, a like check box and two image loaders. Setters record which input changed as a bit in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the instance
 * lock and uses them to decide whether to touch the views. The presenter is kept for callers but
 * no binding expression reads it.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class StreamItemBindingImpl extends StreamItemBinding {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved while collecting views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots 9 to 14 in the
     * bindings array. Slots 0 to 8 are filled from the tagged bound views, and each slot must
     * match the cast at the same index in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moreActionButton, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.videoContainer, 11);
        sViewsWithIds.put(R.id.videoImageView, 12);
        sViewsWithIds.put(R.id.likeView, 13);
        sViewsWithIds.put(R.id.commentView, 14);
    }

    /**
     * Bound views that have no public field: the root at slot 0, the time-and-town text at slot 3
     * and the comment count text at slot 8.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root's view tree into a 15-slot array (indices 0 to 14), which the
     * private constructor then unpacks.
     */
    public StreamItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The indices in the super call must follow the superclass constructor's parameter order; a
     * wrong index fails with ClassCastException or wires a field to the wrong view. The 0 passed
     * as local field count means no observable fields are tracked.
     */
    private StreamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[12]
        );
        // Clears the tags by which mapBindings located each bound view, before setRootTag gives
        // the root its own binding tag.
        this.imageContent.setTag(null);
        this.likeButton.setTag(null);
        this.likeCounter.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.postText.setTag(null);
        this.userName.setTag(null);
        this.userPhotoImageView.setTag(null);
        setRootTag(root);
        // By this point the field initializer of mDirtyFlags has already run, because it runs once
        // super returns. This call replaces that all-ones value with the single full-refresh bit
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setPresenter((com.galvatro.main.galvatro.core.base.BaseAdapterPresenter) variable);
        } else if (35 == variableId) {
            setStreamItemViewModel((com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.galvatro.main.galvatro.core.base.BaseAdapterPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void setStreamItemViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel StreamItemViewModel) {
        this.mStreamItemViewModel = StreamItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null: the like box is unchecked, the
        // image is hidden and every text and URL is null.
        boolean streamItemViewModelLiked = false;
        java.lang.String streamItemViewModelLikeCount = null;
        java.lang.String streamItemViewModelAvatarUrl = null;
        java.lang.String streamItemViewModelCommentCount = null;
        java.lang.String streamItemViewModelContent = null;
        java.lang.String streamItemViewModelTimeAndTown = null;
        java.lang.String streamItemViewModelContentUrl = null;
        com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel streamItemViewModel = mStreamItemViewModel;
        java.lang.String streamItemViewModelUserName = null;
        boolean streamItemViewModelHasUrl = false;

        // Bit 0x2 (view model) or 0x4 (full refresh) selects a pass. For example, dirtyFlags 0x4
        // gives 0x4 & 0x6 = 0x4 and binds, while 0x1 alone gives 0 and leaves every view
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (streamItemViewModel != null) {
                    // read streamItemViewModel.liked
                    streamItemViewModelLiked = streamItemViewModel.isLiked();
                    // read streamItemViewModel.likeCount
                    streamItemViewModelLikeCount = streamItemViewModel.getLikeCount();
                    // read streamItemViewModel.avatarUrl
                    streamItemViewModelAvatarUrl = streamItemViewModel.getAvatarUrl();
                    // read streamItemViewModel.commentCount
                    streamItemViewModelCommentCount = streamItemViewModel.getCommentCount();
                    // read streamItemViewModel.content
                    streamItemViewModelContent = streamItemViewModel.getContent();
                    // read streamItemViewModel.timeAndTown
                    streamItemViewModelTimeAndTown = streamItemViewModel.getTimeAndTown();
                    // read streamItemViewModel.contentUrl
                    streamItemViewModelContentUrl = streamItemViewModel.getContentUrl();
                    // read streamItemViewModel.userName
                    streamItemViewModelUserName = streamItemViewModel.getUserName();
                }


                // read !(streamItemViewModel.contentUrl.empty)
                streamItemViewModelHasUrl = !(com.galvatro.main.galvatro.utils.StringUtils.isEmpty(streamItemViewModelContentUrl));
        }
        // Uses the same mask as the read block, so views are written only when their values were
        // just recomputed. The content image gets its URL and a visibility that is true only when
        // StringUtils.isEmpty reports the URL as non-empty.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapterUtils.setImageFromUrl(this.imageContent, streamItemViewModelContentUrl);
            BindingAdapterUtils.visibility(this.imageContent, streamItemViewModelHasUrl);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.likeButton, streamItemViewModelLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCounter, streamItemViewModelLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, streamItemViewModelTimeAndTown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, streamItemViewModelCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postText, streamItemViewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, streamItemViewModelUserName);
            BindingAdapterUtils.loadRoundImage(this.userPhotoImageView, streamItemViewModelAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): streamItemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
