/*
 * Butter Knife binding for MainStreamFragment. It looks up the recycler and refresh views in the
 * inflated layout, writes them into the fragment's fields, and clears them on unbind.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class MainStreamFragment_ViewBinding implements Unbinder {
  private MainStreamFragment target;

  public MainStreamFragment_ViewBinding(MainStreamFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and the quoted field name
    // appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainStreamFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
