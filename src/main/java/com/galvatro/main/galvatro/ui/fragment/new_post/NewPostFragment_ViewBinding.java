/*
 * Connects NewPostFragment to its inflated layout: it finds four views and stores them in the
 * fragment's fields, and sets click listeners on four buttons. Those listeners call
 * onButtonSuccessClick, onBackClick, onAddPhotoClick and onAddPollClick. Every lookup is required,
 * so a layout missing one of these ids fails while the binding is built. The button views are kept
 * in fields only so that unbind can remove their listeners. unbind clears the fragment's fields
 * and the listeners, and a second call throws.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.views.ActionEditText;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class NewPostFragment_ViewBinding implements Unbinder {

    private NewPostFragment target;

    private View buttonSuccessView;
    private View buttonBackView;
    private View addPhotoView;
    private View addPollView;

    @UiThread
    public NewPostFragment_ViewBinding(@NonNull final NewPostFragment target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
        target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.attachmentsContainer, "field 'attachmentsContainer'", LinearLayout.class);
        View view;
        // One view serves both as the buttonSave field and as the save click target, so it is
        // looked up once and cast.
        view = Utils.findRequiredView(source, R.id.buttonSuccess, "field 'buttonSave' and method 'onButtonSuccessClick'");
        target.buttonSave = Utils.castView(view, R.id.buttonSuccess, "field 'buttonSave'", TextView.class);
        buttonSuccessView = view;
        // The debouncing listener ignores quick repeated taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonSuccessClick();
            }
        });
        target.postEditText = Utils.findRequiredViewAsType(source, R.id.postEditText, "field 'postEditText'", ActionEditText.class);
        view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onBackClick'");
        buttonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addPhotoButton, "method 'onAddPhotoClick'");
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddPhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addPollButton, "method 'onAddPollClick'");
        addPollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddPollClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPostFragment target = this.target;
        // target is set to null right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetLayout = null;
        target.attachmentsContainer = null;
        target.buttonSave = null;
        target.postEditText = null;

        // Removing the listeners stops them from holding the fragment after the binding is
        // cleared.
        buttonSuccessView.setOnClickListener(null);
        buttonSuccessView = null;
        buttonBackView.setOnClickListener(null);
        buttonBackView = null;
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        addPollView.setOnClickListener(null);
        addPollView = null;
    }
}
