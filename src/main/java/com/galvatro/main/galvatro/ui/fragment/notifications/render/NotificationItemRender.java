/*
 * Renders NotificationItemViewModel rows with the notification_item layout. It paints unread items
 * in a highlight colour, forwards taps to the listener with position 0, and picks the like icon
 * from the model's like state. Everything after the base binding runs only when the model is a
 * NotificationItemViewModel.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.render;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.OnAdapterClickListener;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.NotificationItemBinding;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.LikeStatus;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationItemViewModel;

public class NotificationItemRender extends BaseViewRender {

   private final OnAdapterClickListener<NotificationItemViewModel> listener;

   public NotificationItemRender(OnAdapterClickListener<NotificationItemViewModel> listener) {
      super(NotificationItemViewModel.class, R.layout.notification_item);
      this.listener = listener;
   }

   @Override
   public void bindView(BaseViewModel model, BaseViewHolder holder) {
      super.bindView(model, holder);
      if (model instanceof NotificationItemViewModel) {
         holder.setViewType(11);
         View view = ((NotificationItemBinding) holder.getBinding()).getRoot();
         ConstraintLayout parentLayout = view.findViewById(R.id.mainParentNoty);
         NotificationItemViewModel notificationItemViewModel = (NotificationItemViewModel) model;
         // Both branches set a colour, so a recycled row that was unread returns to white once it
         // is bound to a read model.
         parentLayout.setBackgroundColor(notificationItemViewModel.isNew() ? ContextCompat.getColor(getContext(), R.color.notification_unread) :
               ContextCompat.getColor(getContext(), R.color.white));
         view.setOnClickListener(v -> listener.onItemClicked((NotificationItemViewModel) model, 0));
         ImageView likeImageStatus = view.findViewById(R.id.likeImageStatus);
         // HIDDEN uses INVISIBLE rather than GONE, so the icon keeps its space and the row layout
         // does not shift. Any value other than the three LikeStatus constants leaves the icon's
         // visibility and image as the previous bind left them.
         switch (notificationItemViewModel.getLikeState()){
            case LikeStatus.HIDDEN:{
               likeImageStatus.setVisibility(View.INVISIBLE);
               break;
            }
            case LikeStatus.ONE_LIKE:{
               likeImageStatus.setVisibility(View.VISIBLE);
               likeImageStatus.setImageResource(R.drawable.ic_one_like);
               break;
            }
            case LikeStatus.BOTH_LIKE:{
               likeImageStatus.setVisibility(View.VISIBLE);
               likeImageStatus.setImageResource(R.drawable.ic_both_like);
               break;
            }
            default:break;
         }
      }
   }
}
