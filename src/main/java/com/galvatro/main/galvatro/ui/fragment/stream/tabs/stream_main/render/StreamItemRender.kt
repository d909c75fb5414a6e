/*
 * Binds one stream post row: it hands the presenter to the generated StreamItemBinding, then wires
 * each tap target in the row to presenter.onItemClick with an ActionsStream code, the bound model
 * and, for likes only, a Bundle. Because rows are reused, each bind first hides the video
 * container and removes any link view an earlier bind left. It then shows either a YouTube
 * thumbnail or a freshly built LinkView from the model's link. The more-actions button's
 * visibility follows the model's showMoreActions flag.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.databinding.StreamItemBinding
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel
import com.galvatro.main.galvatro.utils.ViewUtils
import com.galvatro.main.galvatro.views.LinkView

/**
 * Renders rows for StreamItemViewModel with the stream_item layout; the presenter passed in
 * receives every click event the row produces.
 */
class StreamItemRender(private val presenter: BaseAdapterPresenter<*>) :
    BaseViewRender(StreamItemViewModel::class.java, R.layout.stream_item) {


    /**
     * Runs on every bind, including rebinds of a recycled holder, so it must both reset and
     * reassign state; it expects a StreamItemViewModel and a holder whose binding is a
     * StreamItemBinding, and the casts below throw otherwise.
     */
    override fun bindView(model: BaseViewModel, viewHolder: BaseViewHolder) {
        super.bindView(model, viewHolder)

        val binding = viewHolder.binding as StreamItemBinding

        binding.presenter = presenter

        val rootView = binding.root
        val likeImageView = rootView.findViewById<CheckBox>(R.id.likeCheckBox)


        // Each tap target reports its own ActionsStream code through presenter.onItemClick.
        val commentView = rootView.findViewById<ViewGroup>(R.id.commentView)
        commentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onItemClick(ActionsStream.COMMENTS_CLICK, model, null)
            }
        })

        val streamItemViewModel = model as StreamItemViewModel
        val streamLink = streamItemViewModel.link
        // Read once at bind time, so each tap sends the opposite of the state the row was bound
        // with until the row is bound again.
        val liked= streamItemViewModel.isLiked

        likeImageView.setOnClickListener {
            val bundle = Bundle()
            // Carries the requested new state: a post bound with isLiked true sends postLiked
            // false, and one bound with false sends true.
            bundle.putBoolean("postLiked", !liked)

            presenter.onItemClick(ActionsStream.LIKE_CLICK, model, bundle)
        }

        //Link
        val content = rootView.findViewById<LinearLayout>(R.id.content)
        val likeViewContainer = rootView.findViewById<View>(R.id.videoContainer)
        val streamLikeView = rootView.findViewById<View>(R.id.contentLink)


        val videoImageView = rootView.findViewById<ImageView>(R.id.videoImageView)

        // Reset first because a recycled row may still show the previous post's video; it is made
        // visible again only for a YouTube link with an id.
        likeViewContainer.visibility = View.GONE

        // Drops the LinkView an earlier bind added under the contentLink id, so link views do not
        // pile up in content across reuses.
        if (streamLikeView != null) {
            content.removeView(streamLikeView)
        }

        if (streamLink != null) {
            if (streamLink.isYouTube) {
                val id = streamLink.youtubeId

                // A YouTube link without an id shows nothing: the container stays gone and no
                // LinkView is added.
                if (id != null) {
                    Glide.with(context).load("http://img.youtube.com/vi/$id/0.jpg")
                        .into(videoImageView)
                    likeViewContainer.visibility = View.VISIBLE

                    likeViewContainer.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            presenter.onItemClick(ActionsStream.OPEN_VIDEO, model, null)
                        }
                    })
                }
            } else {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.leftMargin = ViewUtils.dpToPx(8)
                layoutParams.rightMargin = ViewUtils.dpToPx(8)
                layoutParams.topMargin = ViewUtils.dpToPx(8)
                layoutParams.bottomMargin = ViewUtils.dpToPx(8)

                val moveUrlView = LinkView(context)
                moveUrlView.layoutParams = layoutParams
                moveUrlView.setTag("link")
                moveUrlView.showCloseButton(false)
                // Giving the new view the contentLink id is what lets the removal above find it on
                // the next bind.
                moveUrlView.id = R.id.contentLink

                moveUrlView.setLinkData(
                    streamLink.title,
                    streamLink.subtitle,
                    streamLink.url,
                    streamLink.picture
                )

                moveUrlView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        presenter.onItemClick(ActionsStream.OPEN_LINK, model, null)
                    }
                })

                content.addView(moveUrlView)
            }
        }


        // This variable is reassigned below to the user photo, so the two listeners set here stay
        // on imageContent only.
        var imageView = rootView.findViewById<ImageView>(R.id.imageContent)

        imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                presenter.onItemClick(ActionsStream.LONG_IMAGE_CLICK, model, null)
                // Returning true consumes the long press, so OPEN_PHOTO is not also sent for the
                // same touch.
                return true
            }

        })

        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onItemClick(ActionsStream.OPEN_PHOTO, model, null)
            }

        })


        imageView = rootView.findViewById<ImageView>(R.id.userPhotoImageView)

        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onItemClick(ActionsStream.OPEN_PROFILE, model, null)
            }

        })


        val moreActionTextView = rootView.findViewById<View>(R.id.moreActionButton)

        moreActionTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onItemClick(ActionsStream.MORE_ACTION, model, null)
            }
        })


        val moreActionButtonView = rootView.findViewById<View>(R.id.moreActionButton)
        // When showMoreActions is false the button is gone, so MORE_ACTION cannot be sent.
        moreActionButtonView.visibility =
            if (streamItemViewModel.showMoreActions) View.VISIBLE else View.GONE

    }
}
