/*
 * Binds one stream post row of the stream_item_new layout from a StreamViewModel. The constructor
 * gathers the views and schedules a full refresh. setStreamViewModel sets a dirty bit and requests
 * a rebind. executeBindings takes and clears the bits under the instance lock, reads the model
 * once and writes the follow and like check boxes, texts, content image visibility and avatar. The
 * like and comment counts arrive as ints and are turned into text before display.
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

public class StreamItemNewBindingImpl extends StreamItemNewBinding {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns the views without binding expressions to slots 10 to 15, after slots 0 to 9 used by
     * the tagged bound views. Each slot must match the cast at the same index in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moreActionButton, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.videoContainer, 12);
        sViewsWithIds.put(R.id.videoImageView, 13);
        sViewsWithIds.put(R.id.likeView, 14);
        sViewsWithIds.put(R.id.commentView, 15);
    }

    /**
     * Bound views without public fields: the root at slot 0, the time-and-town text at slot 3 and
     * the comment count text at slot 9.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 16-slot array covers indices 0 to 15, one per collected view.
     */
    public StreamItemNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parameter order of the StreamItemNewBinding constructor; changing an
     * index without the layout and that order breaks the cast or wires the wrong view. A local
     * field count of 0 means no observable fields are tracked.
     */
    private StreamItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.ImageView) bindings[13]
        );
        // Clears the tags mapBindings used to find each bound view, before setRootTag marks the
        // root.
        this.followCheckButton.setTag(null);
        this.imageContent.setTag(null);
        this.likeButton.setTag(null);
        this.likeCounter.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.postText.setTag(null);
        this.userName.setTag(null);
        this.userPhotoImageView.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, and this call overwrites
        // it with the single full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (57 == variableId) {
            setStreamViewModel((com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStreamViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel StreamViewModel) {
        this.mStreamViewModel = StreamViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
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
        // These defaults remain when the model is null: both check boxes unchecked, texts and the
        // avatar URL null, and both counts 0.
        boolean streamViewModelFollow = false;
        java.lang.String streamViewModelUserName = null;
        java.lang.String streamViewModelContentUrl = null;
        java.lang.String streamViewModelTimeAndTown = null;
        boolean streamViewModelLiked = false;
        int streamViewModelLikeCount = 0;
        java.lang.String streamViewModelContent = null;
        int streamViewModelCommentCount = 0;
        java.lang.String streamViewModelAvatarUrl = null;
        com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel streamViewModel = mStreamViewModel;
        java.lang.String streamViewModelCommentCountStreamViewModelgetCommentCount = null;
        java.lang.String streamViewModelLikeCountStreamViewModelgetLikeCount = null;
        boolean streamViewModelHasUrl = false;

        // Bit 0x1 (model) or 0x2 (full refresh) triggers the reads. With a null model the counts
        // stay 0, so String.valueOf makes both count texts "0" rather than blank. A model
        // reporting 12 likes shows "12".
        if ((dirtyFlags & 0x3L) != 0) {



                if (streamViewModel != null) {
                    // read streamViewModel.userName
                    streamViewModelUserName = streamViewModel.getUserName();
                    // read streamViewModel.contentUrl
                    streamViewModelContentUrl = streamViewModel.getContentUrl();
                    // read streamViewModel.timeAndTown
                    streamViewModelTimeAndTown = streamViewModel.getTimeAndTown();
                    // read streamViewModel.liked
                    streamViewModelLiked = streamViewModel.isLiked();
                    // read streamViewModel.content
                    streamViewModelContent = streamViewModel.getContent();
                    // read streamViewModel.follow
                    streamViewModelFollow = streamViewModel.isFollow();
                    // read streamViewModel.likeCount
                    streamViewModelLikeCount = streamViewModel.getLikeCount();
                    // read streamViewModel.commentCount
                    streamViewModelCommentCount = streamViewModel.getCommentCount();
                    // read streamViewModel.avatarUrl
                    streamViewModelAvatarUrl = streamViewModel.getAvatarUrl();
                }


                // read !(streamViewModel.contentUrl.empty)
                streamViewModelHasUrl = !(com.galvatro.main.galvatro.utils.StringUtils.isEmpty(streamViewModelContentUrl));
                // read String.valueOf(streamViewModel.likeCount)
                streamViewModelLikeCountStreamViewModelgetLikeCount = java.lang.String.valueOf(streamViewModelLikeCount);
                // read String.valueOf(streamViewModel.commentCount)
                streamViewModelCommentCountStreamViewModelgetCommentCount = java.lang.String.valueOf(streamViewModelCommentCount);
        }
        // Writes every bound view under the same mask. For the content image only visibility is
        // bound: it is shown only when StringUtils.isEmpty reports the content URL as non-empty.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.followCheckButton, streamViewModelFollow);
            BindingAdapterUtils.visibility(this.imageContent, streamViewModelHasUrl);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.likeButton, streamViewModelLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCounter, streamViewModelLikeCountStreamViewModelgetLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, streamViewModelTimeAndTown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, streamViewModelCommentCountStreamViewModelgetCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postText, streamViewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, streamViewModelUserName);
            BindingAdapterUtils.loadRoundImage(this.userPhotoImageView, streamViewModelAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): streamViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
