/*
 * Connects SyncSympathyFragment to its layout. The constructor looks up the three views by id and
 * stores them in the fragment's fields. It then attaches debounced click listeners that call
 * onSendMessageClick and onContinueClick. unbind undoes this by clearing the fields and the
 * listeners, and it may run only once.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class SyncSympathyFragment_ViewBinding implements Unbinder {
  private SyncSympathyFragment target;

  private View sendMessageView;

  private View continueView;

  public SyncSympathyFragment_ViewBinding(final SyncSympathyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type, and the
    // quoted text names the field in that error.
    target.sympathyContentTextView = Utils.findRequiredViewAsType(source, R.id.sympContent, "field 'sympathyContentTextView'", TextView.class);
    target.firstSympathyImg = Utils.findRequiredViewAsType(source, R.id.firstSympImage, "field 'firstSympathyImg'", ImageView.class);
    target.secondSympathyImg = Utils.findRequiredViewAsType(source, R.id.secondSympImage, "field 'secondSympathyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonSendMessage, "method 'onSendMessageClick'");
    sendMessageView = view;
    // The debouncing listener keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    SyncSympathyFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sympathyContentTextView = null;
    target.firstSympathyImg = null;
    target.secondSympathyImg = null;

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
