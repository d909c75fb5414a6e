/*
 * Declares the typed handle for a gift grid cell. It holds an image view, a price text view and
 * the current grid gift view model. Static factories inflate item_grid_gift or bind an existing
 * view to it. A subclass supplies the setter that pushes the model to the views.
 */
package com.galvatro.main.galvatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGridGiftBinding extends ViewDataBinding {

    public final android.widget.ImageView giftImageView;

    public final android.widget.TextView priceGiftTextView;

    /**
     * Last model stored by the setter; null until one is set, or after null is set.
     */
    @Bindable
    protected com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel mGridGiftViewModel;

    /**
     * Both views arrive already located and are kept in final fields.
     */
    protected ItemGridGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView giftImageView, android.widget.TextView priceGiftTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftImageView = giftImageView;
        this.priceGiftTextView = priceGiftTextView;
    }

    public abstract void setGridGiftViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel gridGiftViewModel);

    @Nullable
    public com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.viewmodel.GridGiftViewModel getGridGiftViewModel() {
        return mGridGiftViewModel;
    }

    @NonNull
    public static ItemGridGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGridGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated view to root only when attachToRoot is true, and returns the binding
        // for the layout's root either way.
        return ViewDataBinding.<ItemGridGiftBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.item_grid_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGridGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGridGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching; the caller places the returned root.
        return ViewDataBinding.<ItemGridGiftBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.item_grid_gift, null, false, component);
    }

    public static ItemGridGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGridGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_grid_gift layout id and casts the result to this type.
        return (ItemGridGiftBinding)bind(component, view, com.galvatro.main.galvatro.R.layout.item_grid_gift);
    }
}
