/*
 * Looks up the fragment's views by id when constructed, and clears them in unbind. Each required
 * lookup throws if the id is missing or the view has the wrong type. The back button gets a
 * debounced click listener, which ignores clicks that follow too closely and otherwise calls
 * onButtonBackClick.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.views.SwitchMultiButton;

public class NotificationsFragment_ViewBinding implements Unbinder {
    private NotificationsFragment target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View buttonBackView;

    @UiThread
    public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.switchMultiButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchMultiButton'", SwitchMultiButton.class);
        target.readAllButton = Utils.findRequiredViewAsType(source, R.id.readAllButton, "field 'readAllButton'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onButtonBackClick'");
        buttonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsFragment target = this.target;
        // unbind may run once per binding; target is nulled right after, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView= null;
        target.switchMultiButton = null;
        target.readAllButton = null;

        // Removing the listener stops the back button from keeping a reference to the fragment
        // after its views are cleared.
        buttonBackView.setOnClickListener(null);
        buttonBackView = null;
    }
}
