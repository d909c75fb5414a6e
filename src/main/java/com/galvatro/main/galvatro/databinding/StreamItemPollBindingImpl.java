/*
 * Fills a poll item layout from a StreamPollViewModel. The constructor finds the views, clears
 * their binding tags and calls invalidateAll. Each later rebind copies the model's texts, like
 * state and avatar URL into the views. State is shared through mDirtyFlags, a bit set guarded by
 * synchronized(this): the setters and invalidateAll raise bits and request a rebind, and
 * executeBindings takes and clears those bits before touching any view. The presenter is stored
 * but is not read while binding.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel;

public class StreamItemPollBindingImpl extends com.galvatro.main.galvatro.databinding.StreamItemPollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the five views that have ids but no bound values fixed slots 8 to 12 in the
        // 13-entry array that mapBindings fills; slots 0 to 7 hold the views whose contents are
        // bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moreActionButton, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.pollView, 10);
        sViewsWithIds.put(R.id.likeView, 11);
        sViewsWithIds.put(R.id.commentView, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public StreamItemPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the highest slot used, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StreamItemPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type expected at its argument position, so slot numbers
        // and argument order must stay in step with the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.galvatro.main.galvatro.views.PollView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags removes the markers that let mapBindings find the bound views, now
        // that those views are held in fields.
        this.likeButton.setTag(null);
        this.likeCounter.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.postText.setTag(null);
        this.userName.setTag(null);
        this.userPhotoImageView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even before a view model is set; in
        // that case they get empty texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones start value: bit 0x4
                // alone marks everything stale, since executeBindings tests the mask 0x6, and 0x4
                // & 0x6 = 0x4, which is nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 goes to setPresenter and id 33 to setStreamPollViewModel; for any other id nothing
        // is stored and false is returned.
        if (38 == variableId) {
            setPresenter((BaseAdapterPresenter) variable);
        }
        else if (33 == variableId) {
            setStreamPollViewModel((StreamPollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.galvatro.main.galvatro.core.base.BaseAdapterPresenter Presenter) {
        // Only stores the reference: no dirty bit is raised and no rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    public void setStreamPollViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel StreamPollViewModel) {
        // The reference is replaced before bit 0x2 is raised, so the rebind reads the new object;
        // listeners are then told about variable id 33.
        this.mStreamPollViewModel = StreamPollViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field inside the model is observed; a change in the same view
        // model object shows only after it is set again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a setter that runs during the
            // bind raises bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel StreamPollViewModel = mStreamPollViewModel;
        java.lang.String StreamPollViewModelGetContent = null;
        java.lang.String StreamPollViewModelGetUserName = null;
        java.lang.String StreamPollViewModelGetAvatarUrl = null;
        java.lang.String StreamPollViewModelTimeAndTown = null;
        java.lang.String StreamPollViewModelGetCommentCount = null;
        boolean StreamPollViewModelIsLiked = false;
        java.lang.String StreamPollViewModelGetLikeCount = null;

        // Bit 0x2 (new view model) or bit 0x4 (invalidateAll) leads to reading every getter; with
        // neither bit set, nothing is read or written.
        if ((dirtyFlags & 0x6L) != 0) {



                    // With a null view model the locals stay null and false, so the texts are
                    // cleared, the like box is unchecked and the avatar loader gets a null URL.
                    if (StreamPollViewModel != null) {
                        // read StreamPollViewModel.commentCount
                        StreamPollViewModelGetCommentCount = StreamPollViewModel.getCommentCount();
                        // read StreamPollViewModel.content
                        StreamPollViewModelGetContent = StreamPollViewModel.getContent();
                        // read StreamPollViewModel.likeCount
                        StreamPollViewModelGetLikeCount = StreamPollViewModel.getLikeCount();
                        // read StreamPollViewModel.timeAndTown
                        StreamPollViewModelTimeAndTown = StreamPollViewModel.getTimeAndTown();
                        // read StreamPollViewModel.isLiked
                        StreamPollViewModelIsLiked = StreamPollViewModel.isLiked();
                        // read StreamPollViewModel.avatarUrl
                        StreamPollViewModelGetAvatarUrl = StreamPollViewModel.getAvatarUrl();
                        // read StreamPollViewModel.userName
                        StreamPollViewModelGetUserName = StreamPollViewModel.getUserName();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.likeButton, StreamPollViewModelIsLiked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCounter, StreamPollViewModelGetLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, StreamPollViewModelTimeAndTown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, StreamPollViewModelGetCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postText, StreamPollViewModelGetContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, StreamPollViewModelGetUserName);
            com.galvatro.main.galvatro.utils.BindingAdapterUtils.loadRoundImage(this.userPhotoImageView, StreamPollViewModelGetAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
