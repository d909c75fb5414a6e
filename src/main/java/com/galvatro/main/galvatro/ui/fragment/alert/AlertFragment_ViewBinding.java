/*
 * Connects AlertFragment's fields to the views in its layout and routes clicks on the action
 * button to onActionButtonClick. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind reverses all of this exactly once.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.main.galvatro.R;
import com.google.android.gms.maps.MapView;

public class AlertFragment_ViewBinding implements Unbinder
{
  private AlertFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View actionButtonView;

  public AlertFragment_ViewBinding(AlertFragment target, View source)
  {
    this.target = target;

    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'googleMapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onActionButtonClick'");
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
    actionButtonView = view;
    // The debouncing listener filters rapid repeat clicks before onActionButtonClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView)
      {
        target.onActionButtonClick();
      }
    });
    target.titleAlert = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleAlert'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.carNumberTextVew = Utils.findRequiredViewAsType(source, R.id.carNumberTextVew, "field 'carNumberTextVew'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.mapBgView = Utils.findRequiredViewAsType(source, R.id.mapBg, "field 'mapBgView'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    AlertFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleMapView = null;
    target.toolbar = null;
    target.contentText = null;
    target.actionButton = null;
    target.titleAlert = null;
    target.userNameTextView = null;
    target.carNumberTextVew = null;
    target.avatarImageView = null;
    target.mapBgView = null;

    // Removing the listener keeps the button from holding on to the fragment through the anonymous
    // listener after unbind.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
