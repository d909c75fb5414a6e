/*
 * Butter Knife binding that fills the view fields of ChatFragment from an inflated layout and
 * later clears them. The constructor looks up each field's view by id in the source view. unbind
 * nulls the same fields so the fragment holds no views after its layout is gone.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.patloew.rxlocation.R;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout must
   * contain all eight ids with matching classes.
   */
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messagesList = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.input, "field 'messageInput'", MessageInput.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.sendProgress = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.sendProgressBar, "field 'sendProgress'", ProgressBar.class);
    target.blockText = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.blockText, "field 'blockText'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, com.galvatro.main.galvatro.R.id.cardInput, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // unbind may run only once; a second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, which is what makes a repeated call detectable.
    this.target = null;

    target.toolbar = null;
    target.messagesList = null;
    target.messageInput = null;
    target.bottomSheetLayout = null;
    target.progressBar = null;
    target.sendProgress = null;
    target.blockText = null;
    target.cardView = null;
  }
}
