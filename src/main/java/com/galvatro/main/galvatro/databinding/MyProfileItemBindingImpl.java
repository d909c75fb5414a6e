/*
 * Binds my_profile_item: it loads the profile photo and title from MyProfileViewModel and turns a
 * tap on the root layout into a MorePresenter.onItemClicked call with the model's action. Three
 * dirty bits record a presenter change, a model change and a full invalidation. executeBindings
 * takes and clears them under the lock, redraws the avatar and title on a model or full pass, and
 * attaches the click listener only on a full pass. The click handler reads both variables at tap
 * time, so it uses the latest presenter and model without a rebind.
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

import com.galvatro.main.galvatro.generated.callback.OnClickListener;
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MyProfileViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

public class MyProfileItemBindingImpl extends MyProfileItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback3;

    public MyProfileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 the avatar and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit. It is the only bit that sets the root's click
                // listener, and it also passes the 0x6 check, so the avatar and title are drawn
                // too.
                mDirtyFlags = 0x4L;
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
        // Id 38 selects the presenter and id 48 the view model. Any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        // 38: presenter
        if (38 == variableId) {
            setPresenter((MorePresenter) variable);
        }
        // 48: myProfileViewModel
        else if (48 == variableId) {
            setMyProfileViewModel((MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MorePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so a presenter change
            // schedules a pass that redraws nothing. The click handler reads the new presenter
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setMyProfileViewModel(@Nullable MyProfileViewModel MyProfileViewModel) {
        this.mMyProfileViewModel = MyProfileViewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the next pass reloads the avatar and title: 0x2 &
            // 0x6 = 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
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
            mDirtyFlags = 0;
        }
        MorePresenter presenter = mPresenter;
        MyProfileViewModel myProfileViewModel = mMyProfileViewModel;
        java.lang.String myProfileViewModelPhotoUrl = null;
        java.lang.String myProfileViewModelTitle = null;

        // Entered for a model change (0x2) or a full pass (0x4). A presenter-only mask of 0x1
        // gives 0x1 & 0x6 = 0 and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (myProfileViewModel != null) {
                    // read myProfileViewModel.photoUrl
                    myProfileViewModelPhotoUrl = myProfileViewModel.getPhotoUrl();
                    // read myProfileViewModel.title
                    myProfileViewModelTitle = myProfileViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapterUtils.loadRoundImage(this.avatar, myProfileViewModelPhotoUrl);
            TextViewBindingAdapter.setText(this.title, myProfileViewModelTitle);
        }
        // Only the full-pass bit attaches the listener, as happens after the constructor's
        // invalidateAll. Later model or presenter changes do not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MorePresenter presenter = mPresenter;
        MyProfileViewModel myProfileViewModel = mMyProfileViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // myProfileViewModel != null
        boolean myProfileViewModelJavaLangObjectNull = (myProfileViewModel) != (null);
        // A tap is dropped silently if either the presenter or the model is null at that moment.
        // sourceId is not checked, since 1 is the only callback id created here.
        if (presenterJavaLangObjectNull) {
            if (myProfileViewModelJavaLangObjectNull) {

                // The action is read at tap time, so it reflects the model's current state rather
                // than the state at the last bind.
                presenter.onItemClicked(myProfileViewModel.getAction());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): myProfileViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
