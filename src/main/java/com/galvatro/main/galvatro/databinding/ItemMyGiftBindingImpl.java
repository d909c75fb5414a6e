/*
 * Keeps a received-gift row in step with its MyGiftViewModel. setMyGiftViewModel stores the model,
 * sets flag 0x1 and requests a rebind. executeBindings then reads five getters and writes them to
 * the views. The gift picture goes through setImageFromUrl and the avatar through loadRoundImage.
 * Values are read once per pass and not observed, so a change inside the same model appears only
 * after it is set again or invalidateAll runs.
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

import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.viewmodel.MyGiftViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class ItemMyGiftBindingImpl extends ItemMyGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMyGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 6 views: 0 root, 1 avatar, 2 name, 3 time, 4 gift image, 5 gift text, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.giftImageView.setTag(null);
        this.giftTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeTextView.setTag(null);
        this.userAvatarImageView.setTag(null);
        this.userNameTextView.setTag(null);
        // Ties this binding to its root, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2L, the full-rebind flag, replacing any earlier bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Initially true, since mDirtyFlags starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34: myGiftViewModel
        if (34 == variableId) {
            setMyGiftViewModel((MyGiftViewModel) variable);
        }
        else {
            // Only id 34 is accepted; other ids change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; the next pass then writes null to all five views.
     */
    public void setMyGiftViewModel(@Nullable MyGiftViewModel MyGiftViewModel) {
        this.mMyGiftViewModel = MyGiftViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2 full rebind while adding the model flag.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 34 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before any view is written; a setter running meanwhile schedules
            // another pass.
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the model current at this point is the one shown.
        MyGiftViewModel myGiftViewModel = mMyGiftViewModel;
        java.lang.String myGiftViewModelGiftImage = null;
        java.lang.String myGiftViewModelGiftText = null;
        java.lang.String myGiftViewModelTime = null;
        java.lang.String myGiftViewModelUserAvatar = null;
        java.lang.String myGiftViewModelUserName = null;

        // 0x3L matches a new model (0x1) or a full invalidation (0x2); for example 0x2 & 0x3 =
        // 0x2, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all five strings null.
                if (myGiftViewModel != null) {
                    // read myGiftViewModel.userAvatar
                    myGiftViewModelUserAvatar = myGiftViewModel.getUserAvatar();
                    // read myGiftViewModel.userName
                    myGiftViewModelUserName = myGiftViewModel.getUserName();
                    // read myGiftViewModel.time
                    myGiftViewModelTime = myGiftViewModel.getTime();
                    // read myGiftViewModel.giftImage
                    myGiftViewModelGiftImage = myGiftViewModel.getGiftImage();
                    // read myGiftViewModel.giftText
                    myGiftViewModelGiftText = myGiftViewModel.getGiftText();
                }
        }
        // Same mask, so the views are updated only in passes that re-read the values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The gift picture uses setImageFromUrl, while the avatar below uses loadRoundImage.
            BindingAdapterUtils.setImageFromUrl(this.giftImageView, myGiftViewModelGiftImage);
            // setText skips the view when the new text equals the current one.
            TextViewBindingAdapter.setText(this.giftTextView, myGiftViewModelGiftText);
            TextViewBindingAdapter.setText(this.timeTextView, myGiftViewModelTime);
            BindingAdapterUtils.loadRoundImage(this.userAvatarImageView, myGiftViewModelUserAvatar);
            TextViewBindingAdapter.setText(this.userNameTextView, myGiftViewModelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myGiftViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
