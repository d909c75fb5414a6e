/*
 * Binds the fragment's RecyclerView from its layout and releases it again. The constructor binds
 * once, and unbind clears the field.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;

public class BlockerUsersFragment_ViewBinding implements Unbinder {
  private BlockerUsersFragment target;

  @UiThread
  public BlockerUsersFragment_ViewBinding(BlockerUsersFragment target, View source) {
    this.target = target;

    // ButterKnife throws here when the layout has no myCarRecycler view or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.myCarRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockerUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view field, so a second unbind hits the exception above.
    this.target = null;

    target.recyclerView = null;
  }
}
