/*
 * Immutable data for one comment notification row: id, avatar URL, user name, display time and
 * text. All are set once in the constructor and read through getters, and getBindingVariable
 * supplies the data binding variable id.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class CommentNotifyItemViewModel extends BaseViewModel {
   private final String avatarUrl;
   private final String userName;
   private final CharSequence time;
   private final String contentText;
   private final String id;

   /**
    * The id comes first in the argument list even though it is the last field declared, so callers
    * must pass it before the avatar URL.
    */
   public CommentNotifyItemViewModel(String id, String avatarUrl, String userName, CharSequence time, String contentText) {
      this.avatarUrl = avatarUrl;
      this.userName = userName;
      this.time = time;
      this.contentText = contentText;
      this.id = id;
   }

   public String getAvatarUrl() {
      return avatarUrl;
   }

   public String getUserName() {
      return userName;
   }

   public CharSequence getTime() {
      return time;
   }

   public String getContentText() {
      return contentText;
   }

   public String getId() {
      return id;
   }

   @Override
   public int getBindingVariable() {
      // data binding variable id for this item layout
      return 28;
   }
}
