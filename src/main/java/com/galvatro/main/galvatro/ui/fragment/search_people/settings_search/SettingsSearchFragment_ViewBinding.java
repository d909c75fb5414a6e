/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and attaches debounced click listeners that call
 * onDoneButtonClick and onProfileClicked. unbind reverses this by clearing every field and both
 * listeners. It works once; a second call throws IllegalStateException.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.views.CustomSeekBar;
import com.galvatro.main.galvatro.views.CustomSeekRangeBar;
import com.galvatro.main.galvatro.views.RippleAnimation;

public class SettingsSearchFragment_ViewBinding implements Unbinder {
  private SettingsSearchFragment target;

  /**
   * The done button is kept here only so that unbind can remove its click listener.
   */
  private View view2131362595;

  /**
   * The profile view is kept here only so that unbind can remove its click listener; it has no
   * field on the fragment.
   */
  private View view2131362547;

  public SettingsSearchFragment_ViewBinding(final SettingsSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The layout and the field types must therefore agree.
    target.rippleAnimation = Utils.findRequiredViewAsType(source, R.id.rippleAnimation, "field 'rippleAnimation'", RippleAnimation.class);
    target.seekBarAge = Utils.findRequiredViewAsType(source, R.id.seekBarDistance, "field 'seekBarAge'", CustomSeekRangeBar.class);
    target.seekBarDist = Utils.findRequiredViewAsType(source, R.id.seekBarAge, "field 'seekBarDist'", CustomSeekBar.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarLogo, "field 'toolbarTitle'", TextView.class);
    // The done button is both a field and a click target. It is found once as a plain View, cast
    // for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.rightToolbarButton, "field 'doneButton' and method 'onDoneButtonClick'");
    target.doneButton = Utils.castView(view, R.id.rightToolbarButton, "field 'doneButton'", TextView.class);
    view2131362595 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not save and exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
    target.maleRadio = Utils.findRequiredViewAsType(source, R.id.radioButtonMan, "field 'maleRadio'", RadioButton.class);
    target.femaleRadio = Utils.findRequiredViewAsType(source, R.id.radioButtonWoman, "field 'femaleRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.profile, "method 'onProfileClicked'");
    view2131362547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of touching views that were already released.
    this.target = null;

    target.rippleAnimation = null;
    target.seekBarAge = null;
    target.seekBarDist = null;
    target.avatarImage = null;
    target.toolbarTitle = null;
    target.doneButton = null;
    target.maleRadio = null;
    target.femaleRadio = null;

    view2131362595.setOnClickListener(null);
    view2131362595 = null;
    view2131362547.setOnClickListener(null);
    view2131362547 = null;
  }
}
