/*
 * Declares the typed handle for the gift collection header layout. It holds five view references
 * fixed at construction and the current swipe collection view model. Static factories either
 * inflate the layout or attach to an existing view. The setter is abstract, so the subclass
 * decides how a new view model reaches the views, and every factory resolves to the same layout
 * resource.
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

public abstract class GiftCollectionHeaderBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView collectionRecyclerView;

    public final android.widget.ImageView imageView5;

    public final android.view.View showAll;

    public final android.widget.TextView textView;

    public final android.widget.TextView textView2;

    /**
     * Holds whatever the subclass setter last stored, possibly null; the getter returns it
     * directly.
     */
    @Bindable
    protected com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel mGiftSwipeCollectionViewModel;

    /**
     * Views arrive already located by the subclass and are stored once in final fields.
     */
    protected GiftCollectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView collectionRecyclerView, android.widget.ImageView imageView5,
        android.view.View showAll, android.widget.TextView textView, android.widget.TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionRecyclerView = collectionRecyclerView;
        this.imageView5 = imageView5;
        this.showAll = showAll;
        this.textView = textView;
        this.textView2 = textView2;
    }

    /**
     * The shown subclass stores the value, flags it dirty, notifies observers and schedules a
     * rebind.
     */
    public abstract void setGiftSwipeCollectionViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel giftSwipeCollectionViewModel);

    @Nullable
    public com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel getGiftSwipeCollectionViewModel() {
        return mGiftSwipeCollectionViewModel;
    }

    @NonNull
    public static GiftCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GiftCollectionHeaderBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.gift_collection_header, root, attachToRoot, component);
    }

    @NonNull
    public static GiftCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving the caller to add the returned
        // root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GiftCollectionHeaderBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.gift_collection_header, null, false, component);
    }

    public static GiftCollectionHeaderBinding bind(@NonNull View view) {
        // The view passed in must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftCollectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the gift_collection_header layout id and casts the result to this type.
        return (GiftCollectionHeaderBinding)bind(component, view, com.galvatro.main.galvatro.R.layout.gift_collection_header);
    }
}
