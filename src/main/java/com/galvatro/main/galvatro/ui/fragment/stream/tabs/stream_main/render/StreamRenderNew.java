/*
 * Binds a regular stream post row. It sizes and loads the post image with Glide and shows either a
 * YouTube preview or an added link card for the post's link. It also wires each tappable view to
 * the click listener with an ActionsStream code. Because holders are recycled, each bind first
 * undoes what an earlier bind left behind: image height, loaded image, video visibility and the
 * added link view. Only then does it apply the new model.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.AdapterItemClickListener;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.StreamItemNewBinding;
import com.galvatro.main.galvatro.models.dto.StreamLink;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.LinkView;

public class StreamRenderNew extends BaseViewRender {
    private final AdapterItemClickListener<BaseViewModel> clickListener;

    /**
     * Holds the image view of the holder bound most recently. It is overwritten at the start of
     * each bind and read only within that bind.
     */
    ImageView imageContent;

    public StreamRenderNew(AdapterItemClickListener<BaseViewModel> clickListener) {
        super(StreamViewModel.class, R.layout.stream_item_new);
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder viewHolder) {
        super.bindView(model, viewHolder);
        StreamItemNewBinding binding = (StreamItemNewBinding) viewHolder.getBinding();

        View view = binding.getRoot();

        final CheckBox like = view.findViewById(R.id.likeCheckButton);

        ViewGroup comment = view.findViewById(R.id.commentView);
        comment.setOnClickListener(v -> clickListener.onItemClicked(ActionsStream.COMMENTS_CLICK, model, null));
        imageContent = view.findViewById(R.id.imageContent);


        StreamViewModel data = (StreamViewModel) model;

        final String contentUrl = data.getContentUrl();
        // Reset the height left by a previous bind of this recycled holder
        ViewGroup.LayoutParams contentLp = imageContent.getLayoutParams();
        contentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageContent.setLayoutParams(contentLp);
        if (!StringUtils.isEmpty(contentUrl)) {
            // With a known height, the view gets its final height before the image arrives. Glide
            // is asked for exactly width by height, so a 1080 by 720 post decodes at that size.
            if (data.getImageHeight() != 0) {
                ViewGroup.LayoutParams lp = imageContent.getLayoutParams();
                lp.height = data.getImageHeight();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageContent.setLayoutParams(lp);

                RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(contentUrl);
                // thumbnail(0.1f) first shows a copy at a tenth of the size. AUTOMATIC lets Glide
                // choose what to keep in its disk cache.
                builder.override(data.getImageWidth(), data.getImageHeight()).thumbnail(0.1f).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageContent);
            } else {
                // Height 0 means the size is unknown. The view stays at WRAP_CONTENT, as reset
                // above, and Glide sizes the image from the view.
                Glide.with(view.getContext()).load(contentUrl).thumbnail(0.1f)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageContent);
            }
        } else {
            // Clearing cancels any pending load and removes an image left from a previous post, so
            // a post without media shows no stale picture.
            Glide.with(view.getContext()).clear(imageContent);
        }

        // Captured at bind time, so the like click sends the inverse: liked false sends
        // "postLiked" true.
        final boolean liked = data.isLiked();
        like.setOnClickListener((v) -> {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("postLiked", !liked);
            clickListener.onItemClicked(ActionsStream.LIKE_CLICK, model, bundle);
        });


        // As with like, the follow request flips the state captured at bind time. It sends
        // FOLLOW_USER with "follow_user".
        final boolean isFollow = data.isFollow();
        CheckBox followCheckButton = view.findViewById(R.id.followCheckButton);
        followCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                bundle.putBoolean("follow_user", !isFollow);
                clickListener.onItemClicked(ActionsStream.FOLLOW_USER, model, bundle);
            }
        });

        LinearLayout post_content = view.findViewById(R.id.content);
        View videoContainer = view.findViewById(R.id.videoContainer);
        // Finds the LinkView added by an earlier bind, since that view is given this same id when
        // it is created.
        View link = view.findViewById(R.id.contentLink);
        ImageView videoImageView = view.findViewById(R.id.videoImageView);
        // Hidden by default and shown again only for a YouTube link that has a video id.
        videoContainer.setVisibility(View.GONE);
        // Drop the link view left over from a previous bind of this recycled holder
        if (link != null) {
            post_content.removeView(link);
        }
        final StreamLink streamLink = data.getStreamLink();
        if (streamLink != null) {
            if (streamLink.isYouTube()) {
                final String id = streamLink.getYoutubeId();
                // A YouTube link without an id leaves the container hidden, so the post shows no
                // preview at all.
                if (id != null) {
                    // The thumbnail URL is built from the video id. This load uses the render's
                    // getContext() rather than the row view's context.
                    Glide.with(getContext()).load("http://img.youtube.com/vi/" + id + "/0.jpg")
                            .into(videoImageView);
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.setOnClickListener(v -> clickListener.onItemClicked(ActionsStream.OPEN_VIDEO, model, null));
                }
            } else {
                // Any other link gets a new LinkView with 8 dp margins on every side, appended at
                // the end of the content layout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = ViewUtils.dpToPx(8);
                lp.rightMargin = ViewUtils.dpToPx(8);
                lp.topMargin = ViewUtils.dpToPx(8);
                lp.bottomMargin = ViewUtils.dpToPx(8);
                LinkView linkView = new LinkView(getContext());
                linkView.setLayoutParams(lp);
                linkView.setTag("link");
                linkView.showCloseButton(false);
                // This id is what lets the next bind of this holder find the view and remove it.
                linkView.setId(R.id.contentLink);
                linkView.setLinkData(streamLink.getTitle(),
                        streamLink.getSubtitle(),
                        streamLink.getUrl(),
                        streamLink.getPicture());
                linkView.setOnClickListener(v -> clickListener.onItemClicked(ActionsStream.OPEN_LINK, model, null));
                post_content.addView(linkView);
            }
        }
        imageContent.setOnLongClickListener(v -> {
            clickListener.onItemClicked(ActionsStream.LONG_IMAGE_CLICK, model, null);
            // Returning true consumes the long press, so the plain click listener below does not
            // also fire for the same gesture.
            return true;
        });

        imageContent.setOnClickListener((v) -> {
            clickListener.onItemClicked(ActionsStream.OPEN_PHOTO, model, null);
        });

        ImageView userPhoto = view.findViewById(R.id.userPhotoImageView);
        userPhoto.setOnClickListener((v) -> {
            clickListener.onItemClicked(ActionsStream.OPEN_PROFILE, model, null);
        });

        View share = view.findViewById(R.id.shareImageView);
        share.setOnClickListener((v) -> {
            // The share icon reports MORE_ACTION, just as in the poll row.
            clickListener.onItemClicked(ActionsStream.MORE_ACTION, model, null);
        });

    }
}
