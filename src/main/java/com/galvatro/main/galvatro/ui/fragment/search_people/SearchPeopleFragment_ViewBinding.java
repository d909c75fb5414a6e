/*
 * Connects SearchPeopleFragment's annotated fields and click methods to views found by id in the
 * given source view, and undoes that in unbind. Seven views are only assigned to fields, the
 * notification button is both assigned and made clickable, and parent_ll and settings only get
 * click listeners. Each click goes through a DebouncingOnClickListener, and the three clickable
 * views are kept so unbind can detach their listeners.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.views.RippleAnimation;
import com.yuyakaido.android.cardstackview.CardStackView;

public class SearchPeopleFragment_ViewBinding implements Unbinder {
    private SearchPeopleFragment target;

    /**
     * The views that carry click listeners, kept so unbind can clear them.
     */
    private View view7f0a02ae;
    private View view7f0a0356;
    private View view7f0a0372;

    public SearchPeopleFragment_ViewBinding(final SearchPeopleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rippleAnimation = Utils.findRequiredViewAsType(source, R.id.ripple_animation, "field 'rippleAnimation'", RippleAnimation.class);
        target.cardStackView = Utils.findRequiredViewAsType(source, R.id.cardStackView, "field 'cardStackView'", CardStackView.class);
        target.centerImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'centerImage'", ImageView.class);
        target.underImageView = Utils.findRequiredViewAsType(source, R.id.underImageView, "field 'underImageView'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarLogo, "field 'toolbarTitle'", TextView.class);
        target.cardStub = Utils.findRequiredViewAsType(source, R.id.cardStub, "field 'cardStub'", CardView.class);
        // Looked up once, then cast for the field and reused as the click target.
        view = Utils.findRequiredView(source, R.id.notificationButton, "field 'notyButton' and method 'onNotificationButtonClick'");
        target.notyButton = Utils.castView(view, R.id.notificationButton, "field 'notyButton'", ImageView.class);
        view7f0a02ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationButtonClick();
            }
        });
        target.notFoundStub = Utils.findRequiredViewAsType(source, R.id.notFoundStub, "field 'notFoundStub'", LinearLayout.class);

        // parent_ll and settings get no field, only listeners calling onSettingsClicked and
        // onSettingsClick.
        view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onSettingsClicked'");
        view7f0a0356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingsClick'");
        view7f0a0372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchPeopleFragment target = this.target;
        // A second unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.rippleAnimation = null;
        target.cardStackView = null;
        target.centerImage = null;
        target.underImageView = null;
        target.toolbarTitle = null;
        target.cardStub = null;
        target.notyButton = null;
        target.notFoundStub = null;

        // Detaching the listeners stops the kept views from calling into the fragment.
        view7f0a02ae.setOnClickListener(null);
        view7f0a02ae = null;
        view7f0a0356.setOnClickListener(null);
        view7f0a0356 = null;
        view7f0a0372.setOnClickListener(null);
        view7f0a0372 = null;
    }
}
