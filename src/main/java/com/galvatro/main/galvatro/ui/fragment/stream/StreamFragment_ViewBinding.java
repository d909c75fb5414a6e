/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each view by id, checks its type and stores it in the fragment. It also
 * attaches a debounced click listener to the bell that calls onNotyClick. unbind reverses this by
 * nulling every view field and removing the listener, and it can succeed only once per binding.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.patloew.rxlocation.R;

public class StreamFragment_ViewBinding implements Unbinder {
  private StreamFragment target;

  private View notyClickView;

  public StreamFragment_ViewBinding(final StreamFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the layout or the view has another type, and
    // the quoted field name goes into the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.streamTabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.streamViewPager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.addPostButton, "field 'fab'", FloatingActionButton.class);
    View view;
    view = Utils.findRequiredView(source, com.galvatro.main.galvatro.R.id.notyButton, "field 'notyButton' and method 'onNotyClick'");
    target.notyButton = Utils.castView(view, com.galvatro.main.galvatro.R.id.notyButton, "field 'notyButton'", ImageView.class);
    // The bell view is kept here so unbind can still remove its listener after the fragment's
    // field is cleared.
    notyClickView = view;
    // The debouncing listener ignores taps that arrive too soon after an accepted one, so the
    // notifications screen is not opened repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotyClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamFragment target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
    target.notyButton = null;

    notyClickView.setOnClickListener(null);
    notyClickView = null;
  }
}
