/*
 * Binds MessagesFragment's toolbar, recycler view and swipe refresh layout from the inflated view
 * by id, and clears them again on unbind. The constructor must run on the fragment's view before
 * those fields are used, and unbind may be called only once.
 */
package com.galvatro.main.galvatro.ui.fragment.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.patloew.rxlocation.R;

public class MessagesFragment_ViewBinding implements Unbinder {
	private MessagesFragment target;

	@UiThread
	public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
		this.target = target;

		// If an id is absent or the view has another type, the required lookup throws; the string
		// names the field in that error.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.chatsRecyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessagesFragment target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the view fields so that the binding stops holding the fragment.
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
	}
}
