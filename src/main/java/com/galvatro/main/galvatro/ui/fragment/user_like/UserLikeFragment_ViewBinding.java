/*
 * Binds three views of a UserLikeFragment layout to its methods: chat_button to chatButtonClick,
 * closeButton to closeFragment and like_button to likeClick. The constructor finds each view in
 * source and gives it a debouncing click listener. It keeps each view in a field so unbind can
 * detach the listeners. unbind may run only once.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public final class UserLikeFragment_ViewBinding implements Unbinder {
    private UserLikeFragment target;

    /**
     * These fields exist so unbind can reach each view again and clear its listener.
     */
    private View view2131362006;
    private View view2131362025;
    private View view2131362308;

    public UserLikeFragment_ViewBinding(final UserLikeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the method name in the
        // string is used in that error message.
        view = Utils.findRequiredView(source, R.id.chat_button, "method 'chatButtonClick'");
        view2131362006 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap calls chatButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeFragment'");
        view2131362025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.like_button, "method 'likeClick'");
        view2131362308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here because target is already null. Clearing target lets the
        // binding stop holding the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362006.setOnClickListener(null);
        view2131362006 = null;
        view2131362025.setOnClickListener(null);
        view2131362025 = null;
        view2131362308.setOnClickListener(null);
        view2131362308 = null;
    }
}
