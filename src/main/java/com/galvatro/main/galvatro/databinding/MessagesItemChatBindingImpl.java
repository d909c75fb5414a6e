/*
 * Binds messages_item_chat by keeping a bit mask of what needs redrawing and copying the
 * MessageListItemViewModel's image URL, user name, last message and date into the views. Setting
 * the model or calling invalidateAll marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears the mask under the instance lock, calls the model's
 * getters once, and hands the values to BindingAdapterUtils.loadRoundImage and
 * TextViewBindingAdapter.setText. No field of the model is observed, so changes inside the model
 * only show after the model is set again or the binding is invalidated.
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

import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.MessageListItemViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class MessagesItemChatBindingImpl extends MessagesItemChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MessagesItemChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and returns an array of 5 views, which the private
        // constructor unpacks by index. Because sIncludes and sViewsWithIds are both null, no slot
        // is looked up through an id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessagesItemChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order is fixed: 0 is the root RelativeLayout, 1 the image, 2 the name, 3 the
        // message and 4 the time. A mismatch here would throw ClassCastException or swap the
        // texts.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears each view's tag. setRootTag then records this binding on the root view so it can
        // be found from that view.
        this.imageView.setTag(null);
        this.messageItemView.setTag(null);
        this.messageTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        // Forces a first full bind even before any model is set, so the views start from null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, using the bit that the flag mapping
                // lists as null, which is tied to no variable. executeBindings treats it like a
                // model change because its 0x3 check covers both bits: 0x2 & 0x3 = 0x2, which is
                // non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. Only executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 36, so the caller can tell this layout does not
        // declare the variable. The cast throws if id 36 is given an object of another type.
        boolean variableSet = true;
        // 36: messageListItemViewModel
        if (36 == variableId) {
            setMessageListItemViewModel((MessageListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageListItemViewModel(@Nullable MessageListItemViewModel MessageListItemViewModel) {
        this.mMessageListItemViewModel = MessageListItemViewModel;
        synchronized(this) {
            // The OR keeps a pending invalidateAll bit. For example, invalidateAll followed by
            // this setter leaves 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for id 36 before the rebind is scheduled.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setter racing with this
        // pass then sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageListItemViewModel messageListItemViewModel = mMessageListItemViewModel;
        java.lang.String messageListItemViewModelImgUrl = null;
        java.lang.String messageListItemViewModelUserName = null;
        java.lang.String messageListItemViewModelDate = null;
        java.lang.String messageListItemViewModelLastMessage = null;

        // Both dirty bits lead to the same work, so each model getter is read once per pass. With
        // a null model all four values stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (messageListItemViewModel != null) {
                    // read messageListItemViewModel.userName
                    messageListItemViewModelUserName = messageListItemViewModel.getUserName();
                    // read messageListItemViewModel.lastMessage
                    messageListItemViewModelLastMessage = messageListItemViewModel.getLastMessage();
                    // read messageListItemViewModel.imgUrl
                    messageListItemViewModelImgUrl = messageListItemViewModel.getImgUrl();
                    // read messageListItemViewModel.date
                    messageListItemViewModelDate = messageListItemViewModel.getDate();
                }
        }
        // Re-applies all four views together, even if only one model value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtils.loadRoundImage(this.imageView, messageListItemViewModelImgUrl);
            TextViewBindingAdapter.setText(this.messageTextView, messageListItemViewModelLastMessage);
            TextViewBindingAdapter.setText(this.nameTextView, messageListItemViewModelUserName);
            TextViewBindingAdapter.setText(this.timeTextView, messageListItemViewModelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageListItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
