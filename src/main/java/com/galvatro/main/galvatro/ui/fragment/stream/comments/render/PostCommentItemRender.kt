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

class PostCommentItemRender(
    private val clickListener: AdapterItemClickListener<BaseViewModel>
) : BaseViewRender(CommentItemViewModel::class.java, R.layout.comment_item) {


    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        if (model is CommentItemViewModel) {

            // Only the post's owner or the comment's author gets view type 11; otherwise the value
            // set by super.bindView is kept.
            if (model.isMyPost || model.isMe) {
                holder.viewType = 11
            }
        }

        // The cast relies on this render being registered with R.layout.comment_item.
        with(holder.binding as CommentItemBinding) {

            root.setOnClickListener {
                clickListener.onItemClicked(7, model, null)
            }

            // Returning true marks the long press as handled; it does so only for the post owner
            // or the comment author.
            root.setOnLongClickListener {
                if (model is CommentItemViewModel) {
                    if (model.isMe || model.isMyPost) {

                        clickListener.onItemClicked(12, model, null)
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

            // The photo sends code 6 instead of the row's code 7.
            root.findViewById<ImageView>(R.id.userPhotoImageView).setOnClickListener {
                clickListener.onItemClicked(6, model, null)
            }
        }
    }
}
