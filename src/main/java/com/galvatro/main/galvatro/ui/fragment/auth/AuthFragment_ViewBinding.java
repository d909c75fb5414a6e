/*
 * Binds AuthFragment's four buttons to its click methods when the view is created and detaches
 * them on unbind. The constructor looks up each required view in source, keeps it in a field and
 * installs a debouncing listener that calls the matching fragment method. unbind clears those
 * listeners and fields, using target as the marker that the binding is still live.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

/**
 * Wires the four button clicks to the fragment. unbind must be called exactly once.
 */
public class AuthFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private AuthFragment target;
    private View view2131361962;
    private View view2131362229;
    private View view2131493350;
    private View view2131493351;

    @UiThread
    public AuthFragment_ViewBinding(final AuthFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no view with this id, so a renamed or removed
        // button fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.haveAccountButton, "method 'onLoginClick'");
        this.view2131362229 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCreate, "method 'onRegClick'");
        this.view2131361962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebookButton, "method 'onFacebookClick'");
        this.view2131493350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vkButton, "method 'onVkClick'");
        this.view2131493351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first so the guard above rejects any later call. Removing each
            // listener drops the views' references to the fragment.
            this.target = null;
            this.view2131362229.setOnClickListener(null);
            this.view2131362229 = null;
            this.view2131361962.setOnClickListener(null);
            this.view2131361962 = null;
            this.view2131493350.setOnClickListener(null);
            this.view2131493350 = null;
            this.view2131493351.setOnClickListener(null);
            this.view2131493351 = null;
        }
    }
}
