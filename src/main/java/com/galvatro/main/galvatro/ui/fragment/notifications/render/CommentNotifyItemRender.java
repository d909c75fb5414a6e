/*
 * Binds comment notification rows: the base renderer handles CommentNotifyItemViewModel items with
 * the comment_noty_item layout, and this class makes each row's root view forward taps to the
 * listener.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.OnAdapterClickListener;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.CommentNotifyItemViewModel;

public class CommentNotifyItemRender extends BaseViewRender {
   private final OnAdapterClickListener<CommentNotifyItemViewModel> listener;

   public CommentNotifyItemRender(OnAdapterClickListener<CommentNotifyItemViewModel> lisener) {
      super(CommentNotifyItemViewModel.class, R.layout.comment_noty_item);
      this.listener = lisener;
   }

   @Override
   public void bindView(BaseViewModel model, BaseViewHolder holder) {
      super.bindView(model, holder);
      // Each bind sets a new click listener, replacing the old one, so a recycled row reports its
      // current model; the position argument passed is always 0, not the adapter position.
      holder.getBinding().getRoot().setOnClickListener(v ->
            listener.onItemClicked((CommentNotifyItemViewModel) model, 0));
   }
}
