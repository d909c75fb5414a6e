/*
 * Binds the region list's RecyclerView from the layout and drops it on unbind. The field is usable
 * only between construction and the first unbind call.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class ChoseRegionFragment_ViewBinding implements Unbinder {
  private ChoseRegionFragment target;

  @UiThread
  public ChoseRegionFragment_ViewBinding(ChoseRegionFragment target, View source) {
    this.target = target;

    // ButterKnife throws when recycler_view is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseRegionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any repeated unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.recyclerView = null;
  }
}
