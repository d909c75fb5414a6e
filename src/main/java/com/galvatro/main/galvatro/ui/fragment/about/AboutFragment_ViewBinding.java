/*
 * Binds AboutFragment's views from the given root: the version text and main image fields, plus
 * four click handlers, for the image, tech support, terms and privacy views. Each handler is a
 * DebouncingOnClickListener that calls the fragment's matching method. The view behind each
 * handler is kept in a field so unbind can detach its listener and drop every reference, which can
 * happen only once.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View view2131362753;

  private View view2131362842;

  private View view2131362533;

  private View view2131361802;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // findRequiredView throws when the id is missing, naming the field and method in its message;
    // the same view then serves as the field, after castView confirms it is an ImageView, and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.aboutMainImg, "field 'aboutImage' and method 'onMainClick'");
    target.aboutImage = Utils.castView(view, R.id.aboutMainImg, "field 'aboutImage'", ImageView.class);
    view2131361802 = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onMainClick, so a very
    // fast second tap can be dropped and not counted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.techSupportTv, "method 'onTechClick'");
    view2131362753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTechClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.usageRulesTv, "method 'onRulesClick'");
    view2131362842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.politicsTv, "method 'onPoliticsClick'");
    view2131362533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoliticsClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.aboutImage = null;

    // Listeners are cleared before the references are dropped, so views that outlive the fragment
    // stop calling into it.
    view2131361802.setOnClickListener(null);
    view2131361802 = null;
    view2131362753.setOnClickListener(null);
    view2131362753 = null;
    view2131362842.setOnClickListener(null);
    view2131362842 = null;
    view2131362533.setOnClickListener(null);
    view2131362533 = null;
  }
}
