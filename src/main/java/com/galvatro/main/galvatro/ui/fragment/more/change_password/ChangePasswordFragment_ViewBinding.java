/*
 * Looks up the change-password form's views in the inflated layout, assigns them to the fragment's
 * fields and wires the button to onChangePassClick. The findRequired calls throw if a view is
 * missing or has the wrong type, so the layout must contain all four ids. unbind undoes all of
 * this once.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View view2131362005;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.newPassEditText = Utils.findRequiredViewAsType(source, R.id.newPassEditText, "field 'newPassEditText'", EditText.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.oldPassEditText, "field 'oldPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePassButton, "field 'changePassButton' and method 'onChangePassClick'");
    target.changePassButton = Utils.castView(view, R.id.changePassButton, "field 'changePassButton'", Button.class);
    view2131362005 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick burst of clicks leads to a
    // single changePass call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePassClick();
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassEditText = null;
    target.oldPasswordEditText = null;
    target.changePassButton = null;
    target.errorText = null;

    // Removing the listener stops the button from calling into a fragment whose fields are now
    // null.
    view2131362005.setOnClickListener(null);
    view2131362005 = null;
  }
}
