/*
 * Wires the recover screen's layout to a RecoverFragment. The constructor looks up the e-mail
 * field and the button in the given root view, failing if either is missing, and routes button
 * clicks to onRecoverClick through a debouncing listener. unbind clears these references and can
 * run only once.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class RecoverFragment_ViewBinding implements Unbinder {
  private RecoverFragment target;

  private View recoverButtonView;

  public RecoverFragment_ViewBinding(final RecoverFragment target, View source) {
    this.target = target;

    View view;
    target.recoverInput = Utils.findRequiredViewAsType(source, R.id.recoverEditText, "field 'recoverInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recoverButton, "method 'onRecoverClick'");
    recoverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecoverFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recoverInput = null;

    recoverButtonView.setOnClickListener(null);
    recoverButtonView = null;
  }
}
