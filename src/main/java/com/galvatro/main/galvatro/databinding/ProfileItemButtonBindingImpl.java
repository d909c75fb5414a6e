/*
 * Binds a profile button row and turns a click on its root into a call on the presenter. The
 * setters mark bits 0x1 (presenter) and 0x2 (view model), and invalidateAll marks 0x4.
 * executeBindings updates the texts and colour on 0x2 or 0x4 but attaches the click listener only
 * on 0x4. The click handler reads the presenter and view model at the moment it fires, so it uses
 * whatever was last set, whether or not a rebind is pending.
 */
package com.galvatro.main.galvatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.generated.callback.OnClickListener;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileButtonViewModel;
import com.galvatro.main.galvatro.utils.BindingAdapterUtils;

/**
 * Binds the title in the row's colour and the sub text, which is hidden when there is none. A click
 * on the row sends the view model's action to the presenter.
 */
public class ProfileItemButtonBindingImpl extends ProfileItemButtonBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    public ProfileItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title at 1 and the sub text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileItemButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The sub text (slot 2) comes first because the base constructor takes subTextView before
        // titleTextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The callback must exist before the first pass, because that pass attaches it to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here, because bits 0x1 and 0x2 belong to the two
                // variables.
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
        boolean variableSet = true;
        // 38: presenter
        if (38 == variableId) {
            setPresenter((BaseAdapterPresenter) variable);
        }
        // 39: profileButtonViewModel
        else if (39 == variableId) {
            setProfileButtonViewModel((ProfileButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BaseAdapterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only the click reads the presenter, and it reads it when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // The queued pass still runs, but 0x1 lies outside both masks 0x4 and 0x6, so it only
        // clears the bit.
        super.requestRebind();
    }
    public void setProfileButtonViewModel(@Nullable ProfileButtonViewModel ProfileButtonViewModel) {
        this.mProfileButtonViewModel = ProfileButtonViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the title, colour and sub text are rewritten, but
            // the listener is not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
        ProfileButtonViewModel profileButtonViewModel = mProfileButtonViewModel;
        // With a null view model the colour stays 0, which as an ARGB int is fully transparent,
        // and both texts get null.
        int profileButtonViewModelColorText = 0;
        java.lang.String profileButtonViewModelSubText = null;
        java.lang.String profileButtonViewModelTitle = null;

        // Example: a fresh binding plus a view model gives bits 0x6, and both 0x6 & 0x6 and 0x6 &
        // 0x4 are nonzero, so everything is written.
        if ((dirtyFlags & 0x6L) != 0) {

                if (profileButtonViewModel != null) {
                    // read profileButtonViewModel.title
                    profileButtonViewModelTitle = profileButtonViewModel.getTitle();
                    // read profileButtonViewModel.colorText
                    profileButtonViewModelColorText = profileButtonViewModel.getColorText();
                    // read profileButtonViewModel.subText
                    profileButtonViewModelSubText = profileButtonViewModel.getSubText();
                }
        }
        // The listener depends on no variable, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Reached on bit 0x2 or 0x4; setting only the presenter never gets here.
            BindingAdapterUtils.setTextAndVisibility(this.subTextView, profileButtonViewModelSubText);
            TextViewBindingAdapter.setText(this.titleTextView, profileButtonViewModelTitle);
            // setTextColor treats the value as a colour int, not a resource id, so the view model
            // has to supply a resolved colour.
            this.titleTextView.setTextColor(profileButtonViewModelColorText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BaseAdapterPresenter presenter = mPresenter;
        // Both references are checked and used from these locals, so a setter running during the
        // click cannot slip a null in between.
        ProfileButtonViewModel profileButtonViewModel = mProfileButtonViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // profileButtonViewModel != null
        boolean profileButtonViewModelJavaLangObjectNull = (profileButtonViewModel) != (null);
        // A click before both the presenter and the view model are set does nothing; sourceId is
        // not checked because this binding has only one callback, id 1.
        if (presenterJavaLangObjectNull) {
            if (profileButtonViewModelJavaLangObjectNull) {

                // The action is read at click time, so it reflects the current view model rather
                // than the last bound one.
                presenter.onItemClick(profileButtonViewModel.getAction());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): profileButtonViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
