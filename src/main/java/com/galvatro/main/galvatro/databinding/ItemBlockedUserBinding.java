/*
 * Declares the typed handle for a blocked-user list row. It holds four final view references and
 * the current blocked-user view model. Static factories inflate the item_blocked_user layout or
 * bind an existing view to it. The setter is left abstract, so a subclass decides how a new view
 * model reaches the views.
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

public abstract class ItemBlockedUserBinding extends ViewDataBinding {

    public final android.widget.ImageView avatarTextView;

    public final android.widget.TextView dateTextView;

    public final android.widget.TextView reasonTextView;

    public final android.widget.TextView userNameTextView;

    /**
     * Last value stored by the subclass setter; may be null, and the getter returns it directly.
     */
    @Bindable
    protected com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel mBlockedUserViewModel;

    /**
     * Views are passed in already located and are assigned once into final fields.
     */
    protected ItemBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView avatarTextView, android.widget.TextView dateTextView,
        android.widget.TextView reasonTextView, android.widget.TextView userNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarTextView = avatarTextView;
        this.dateTextView = dateTextView;
        this.reasonTextView = reasonTextView;
        this.userNameTextView = userNameTextView;
    }

    public abstract void setBlockedUserViewModel(@Nullable com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel blockedUserViewModel);

    @Nullable
    public com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel getBlockedUserViewModel() {
        return mBlockedUserViewModel;
    }

    @NonNull
    public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component, which stays null
        // unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; either way the binding for
        // the layout's root view is returned.
        return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.item_blocked_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root to a container.
        return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, com.galvatro.main.galvatro.R.layout.item_blocked_user, null, false, component);
    }

    public static ItemBlockedUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_blocked_user layout id and casts the result to this type.
        return (ItemBlockedUserBinding)bind(component, view, com.galvatro.main.galvatro.R.layout.item_blocked_user);
    }
}
