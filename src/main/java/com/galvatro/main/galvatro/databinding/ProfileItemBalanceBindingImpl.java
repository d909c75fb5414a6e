/*
 * Writes two strings from the balance view model into the balance row's TextViews. Setting the
 * view model marks bit 0x1 and queues a rebind, and invalidateAll marks bit 0x2. When the 0x3 mask
 * matches, executeBindings reads both getters and writes both texts. A null view model writes null
 * to both.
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
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.BalanceViewModel;

/**
 * Binds the balance and coin texts. No expression reads the presenter (BalanceRender sets the
 * clicks), so setting it only stores it.
 */
public class ProfileItemBalanceBindingImpl extends ProfileItemBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ProfileItemBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the status text at 1 and the balance text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileItemBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, myBalance then myStatus, so slot 2 comes
        // before slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myBalance.setTag(null);
        this.myStatus.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x2, so both texts are written once even if no model is
        // ever set.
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
        // Two ids are accepted; any other returns false and changes nothing.
        boolean variableSet = true;
        // 40: balanceViewModel
        if (40 == variableId) {
            setBalanceViewModel((BalanceViewModel) variable);
        }
        // 38: presenter
        else if (38 == variableId) {
            setPresenter((BaseAdapterPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceViewModel(@Nullable BalanceViewModel BalanceViewModel) {
        this.mBalanceViewModel = BalanceViewModel;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so the queued pass rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new model before the rebind is queued.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable BaseAdapterPresenter Presenter) {
        // The presenter has no bit, which is why the flag mapping below lists only the view model
        // and the full-rebind bit.
        this.mPresenter = Presenter;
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
            // Snapshot and reset share one lock, so a setter racing with this pass keeps its bit
            // for the next.
            mDirtyFlags = 0;
        }
        BalanceViewModel balanceViewModel = mBalanceViewModel;
        java.lang.String balanceViewModelBalance = null;
        java.lang.String balanceViewModelCoinText = null;

        // Example: after setBalanceViewModel alone the bits are 0x1, and 0x1 & 0x3 = 1, so both
        // getters run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (balanceViewModel != null) {
                    // read balanceViewModel.balance
                    balanceViewModelBalance = balanceViewModel.getBalance();
                    // read balanceViewModel.coinText
                    balanceViewModelCoinText = balanceViewModel.getCoinText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // myBalance receives getCoinText() and myStatus receives getBalance(); setText skips a
            // view whose text is unchanged.
            TextViewBindingAdapter.setText(this.myBalance, balanceViewModelCoinText);
            TextViewBindingAdapter.setText(this.myStatus, balanceViewModelBalance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balanceViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
