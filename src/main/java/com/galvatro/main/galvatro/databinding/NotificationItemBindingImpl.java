/*
 * Turns one notification view model into the avatar image and three texts of a notification row.
 * Setting the variable marks bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2.
 * executeBindings takes the bits under a lock and, when either is set, reads all four getters and
 * writes every view. A null view model leaves all four values null, so each view is written with
 * null rather than skipped.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationItemViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

/**
 * Binds one NotificationItemViewModel to the avatar, user name, title and date. The like icon and
 * the row's background are set by NotificationItemRender.
 */
public class NotificationItemBindingImpl extends NotificationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table is needed.
        sIncludes = null;
        // Views with an id and no binding expression take the slots after the bound ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.likeImageStatus, 6);
    }

    public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 avatar, 2 user name, 3 title, 4 date, 5 guideline, 6 like icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass constructor's parameter order, not slot order, which
        // is why slot 4, the date, comes second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (Guideline) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Only the five views found by binding tag have tags to clear; the guideline and like icon
        // were mapped by id.
        this.avatarTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.rootNotificationView.setTag(null);
        this.titleTextView.setTag(null);
        this.userNameTextView.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x2, which the 0x3 masks in executeBindings accept.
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
        // 37: notificationVariable
        if (37 == variableId) {
            setNotificationVariable((NotificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificationVariable(@Nullable NotificationItemViewModel NotificationVariable) {
        this.mNotificationVariable = NotificationVariable;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next pass rewrites all four views.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the bindable property are told before the rebind is queued.
        notifyPropertyChanged(37);
        // requestRebind batches its work, so repeated calls before the next frame still lead to a
        // single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter running meanwhile leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all four values come from the same view model even if the
        // field changes mid-pass.
        NotificationItemViewModel notificationVariable = mNotificationVariable;
        java.lang.String notificationVariableAvatarUrl = null;
        java.lang.String notificationVariableTime = null;
        java.lang.String notificationVariableTitle = null;
        java.lang.String notificationVariableUserName = null;

        // Example: after only setNotificationVariable the bits are 0x1, and 0x1 & 0x3 = 1, so the
        // getters run; with bits 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (notificationVariable != null) {
                    // read notificationVariable.avatarUrl
                    notificationVariableAvatarUrl = notificationVariable.getAvatarUrl();
                    // read notificationVariable.userName
                    notificationVariableUserName = notificationVariable.getUserName();
                    // read notificationVariable.title
                    notificationVariableTitle = notificationVariable.getTitle();
                    // read notificationVariable.time
                    notificationVariableTime = notificationVariable.getTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through BindingAdapterUtils.loadRoundImage; the texts use
            // TextViewBindingAdapter.setText, which leaves a view alone when its text is
            // unchanged.
            BindingAdapterUtils.loadRoundImage(this.avatarTextView, notificationVariableAvatarUrl);
            TextViewBindingAdapter.setText(this.dateTextView, notificationVariableTime);
            TextViewBindingAdapter.setText(this.titleTextView, notificationVariableTitle);
            TextViewBindingAdapter.setText(this.userNameTextView, notificationVariableUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notificationVariable
        flag 1 (0x2L): null
    flag mapping end*/
}
