/*
 * Binds a comment row and sends its gestures to the adapter's click listener. A tap on the row
 * asks to reply. A long press asks to delete, but only on the user's own comments or on the user's
 * own post. A tap on the avatar opens the author's profile.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments.render

import android.view.View
import android.widget.ImageView

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.databinding.CommentItemBinding
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream

class PostCommentItemRender(
    private val clickListener: AdapterItemClickListener<BaseViewModel>
) : BaseViewRender(CommentItemViewModel::class.java, R.layout.comment_item) {


    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        if (model is CommentItemViewModel) {

            // A comment written by the user, or any comment on the user's own post, gets viewType
            // 11.
            if (model.isMyPost || model.isMe) {
                holder.viewType = 11
            }
        }

        // The cast relies on this render being registered with R.layout.comment_item.
        with(holder.binding as CommentItemBinding) {

            // setOn…Listener replaces any earlier listener, so a recycled holder always reports
            // the model of its current bind.
            root.setOnClickListener {
                clickListener.onItemClicked(ActionsStream.REPLY_ON_COMMENT, model, null)
            }

            // Returning true consumes the long press. Returning false lets Android still perform
            // the click on release. For example, a long press on another user's comment on someone
            // else's post returns false and ends up sending REPLY_ON_COMMENT.
            root.setOnLongClickListener {
                if (model is CommentItemViewModel) {
                    if (model.isMe || model.isMyPost) {

                        clickListener.onItemClicked(ActionsStream.DELETE_COMMENT, model, null)
                        true
                    }
                    else {
                        false
                    }

                }
                else {
                    false
                }

            }

            // The photo sends OPEN_PROFILE_BY_MODEL instead of the row's REPLY_ON_COMMENT.
            root.findViewById<ImageView>(R.id.userPhotoImageView).setOnClickListener {
                clickListener.onItemClicked(ActionsStream.OPEN_PROFILE_BY_MODEL, model, null)
            }
        }
    }
}
