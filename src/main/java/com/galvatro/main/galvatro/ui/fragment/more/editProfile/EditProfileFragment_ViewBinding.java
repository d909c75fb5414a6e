/*
 * Binds an EditProfileFragment's fields to views found under a source view and routes clicks on
 * seven of them to the fragment's handler methods. The constructor must run once the layout
 * exists, because each lookup throws if its id is absent, so a missing view fails at bind time and
 * not on first use. Each clickable view is also kept in a field of this object so that unbind can
 * clear its listener later. unbind may be called only once per binding.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.views.NumbersPlateLayout;
import com.galvatro.main.galvatro.views.SwitchMultiButton;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private EditProfileFragment target;

    /**
     * Clickable views are held here as well as in the fragment, because unbind nulls the fragment
     * fields first and still needs these references to detach listeners.
     */
    private View view7f0a0118;

    private View view7f0a0054;

    private View view7f0a0072;

    private View view7f0a0073;

    private View view7f0a0074;

    private View view7f0a0075;

    private View view7f0a0076;

    /**
     * source is the view searched for ids; target receives both the views and the click callbacks.
     */
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException, using the description string to name the
        // field, when the id is not found under source.
        target.garageContainer = Utils.findRequiredViewAsType(source, R.id.garageContainer, "field 'garageContainer'", LinearLayout.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
        // Views with a handler are looked up untyped first, so one reference can be cast into the
        // fragment field, stored here and given a listener.
        view = Utils.findRequiredView(source, R.id.dateEditText, "field 'dateEditText' and method 'onDateEditTextClick'");
        target.dateEditText = Utils.castView(view, R.id.dateEditText, "field 'dateEditText'", EditText.class);
        view7f0a0118 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a double tap calls onDateEditTextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDateEditTextClick();
            }
        });
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        target.switchGender = Utils.findRequiredViewAsType(source, R.id.switchGender, "field 'switchGender'", SwitchMultiButton.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", ViewGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.addPhotoBtn, "field 'addPhotoBtn' and method 'onAddPhotoButton'");
        target.addPhotoBtn = Utils.castView(view, R.id.addPhotoBtn, "field 'addPhotoBtn'", ImageView.class);
        view7f0a0054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPhotoButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar1, "field 'avatar1' and method 'onMainAvatarClick'");
        target.avatar1 = Utils.castView(view, R.id.avatar1, "field 'avatar1'", ImageView.class);
        view7f0a0072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMainAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar2, "field 'avatar2' and method 'onAvatar2Click'");
        target.avatar2 = Utils.castView(view, R.id.avatar2, "field 'avatar2'", ImageView.class);
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatar2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar3, "field 'avatar3' and method 'onAvatar3Click'");
        target.avatar3 = Utils.castView(view, R.id.avatar3, "field 'avatar3'", ImageView.class);
        view7f0a0074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatar3Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar4, "field 'avatar4' and method 'onAvatar4Click'");
        target.avatar4 = Utils.castView(view, R.id.avatar4, "field 'avatar4'", ImageView.class);
        view7f0a0075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatar4Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar5, "field 'avatar5' and method 'onAvatar5Click'");
        target.avatar5 = Utils.castView(view, R.id.avatar5, "field 'avatar5'", ImageView.class);
        view7f0a0076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatar5Click();
            }
        });
        // Bound from R.id.progressbar, a different id from the one used for the progressBar field,
        // R.id.progressBar; the two differ only in letter case.
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'loadingBar'", ProgressBar.class);
        target.numbersPlateLayout = Utils.findRequiredViewAsType(source, R.id.numbersLayout, "field 'numbersPlateLayout'", NumbersPlateLayout.class);
        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        // A second unbind fails here instead of dereferencing view fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        // After this, reading any of these fragment fields yields null.
        target.garageContainer = null;
        target.nameEditText = null;
        target.dateEditText = null;
        target.emailEditText = null;
        target.switchGender = null;
        target.mainContent = null;
        target.progressBar = null;
        target.addPhotoBtn = null;
        target.avatar1 = null;
        target.avatar2 = null;
        target.avatar3 = null;
        target.avatar4 = null;
        target.avatar5 = null;
        target.loadingBar = null;
        target.numbersPlateLayout = null;
        target.bottomSheetLayout = null;

        // Each anonymous listener captures target, so clearing it means the views no longer
        // reference the fragment through it.
        view7f0a0118.setOnClickListener(null);
        view7f0a0118 = null;
        view7f0a0054.setOnClickListener(null);
        view7f0a0054 = null;
        view7f0a0072.setOnClickListener(null);
        view7f0a0072 = null;
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0074.setOnClickListener(null);
        view7f0a0074 = null;
        view7f0a0075.setOnClickListener(null);
        view7f0a0075 = null;
        view7f0a0076.setOnClickListener(null);
        view7f0a0076 = null;
    }
}
