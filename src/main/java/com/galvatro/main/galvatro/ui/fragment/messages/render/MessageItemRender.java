/*
 * Binds one chat-list row. Tap and long-press on the row view go to the click listener passed in
 * through the constructor, together with the row's model. The row background is tinted according
 * to whether the chat has unread messages.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.render;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.AdapterItemClickListener;
import com.galvatro.main.galvatro.core.base.ActionsBase;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.messages.viewmodels.MessageListItemViewModel;

/**
 * Renders one row of the chat list. Click codes OPEN_CHAT and OPEN_ACTIONS go to the shared
 * listener with no extra payload.
 */
public class MessageItemRender extends BaseViewRender {

    private final AdapterItemClickListener onClickListener;

    public MessageItemRender(AdapterItemClickListener onClickListener) {
       super( MessageListItemViewModel.class, R.layout.messages_item_chat);
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindView(@NonNull BaseViewModel model, @NonNull BaseViewHolder viewHolder) {
        super.bindView(model, viewHolder);

       // OPEN_CHAT marks a plain tap on the row.
       viewHolder.itemView.findViewById(R.id.messageItemView).setOnClickListener(v -> onClickListener.onItemClicked(ActionsBase.OPEN_CHAT, model,null));
       viewHolder.itemView.findViewById(R.id.messageItemView).setOnLongClickListener(v -> {
            // OPEN_ACTIONS marks a long press.
            onClickListener.onItemClicked(ActionsBase.OPEN_ACTIONS, model,null);
            // Returning true consumes the long press, so the plain click listener is not also
            // fired.
            return true;
        });
        // Both branches set a color because row views are reused; without the white branch, a
        // recycled row could keep the unread tint from an earlier chat.
        if(((MessageListItemViewModel)model).isHasUnreadMessages())
        viewHolder.itemView.findViewById((R.id.messageItemView)).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.notification_unread));
    else
            viewHolder.itemView.findViewById((R.id.messageItemView)).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
    }

}
