/*
 * Binds a poll post row. The data-binding layout receives the shared presenter, and taps on
 * comment, like, avatar and share, plus poll votes, become presenter.onItemClick calls. Each call
 * carries an ActionsStream code, the bound model and, where needed, a Bundle of extras. Nothing is
 * kept per row: every listener is installed again on each bind, replacing the one a recycled
 * holder carried.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.render;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.StreamItemPollBinding;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.ActionsStream;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel;
import com.galvatro.main.galvatro.views.PollView;

public class StreamPollItemRender extends BaseViewRender {

    /**
     * Shared by every row this render binds. It receives all click actions and is also handed to
     * the layout's binding.
     */
    private final BaseAdapterPresenter presenter;

    public StreamPollItemRender(BaseAdapterPresenter presenter) {
        super(StreamPollViewModel.class, R.layout.stream_item_poll);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder viewHolder) {
        super.bindView(model, viewHolder);
        StreamItemPollBinding binding = (StreamItemPollBinding) viewHolder.getBinding();
        // Passing the presenter to the binding makes it reachable from the layout's own binding
        // expressions as well as from the listeners below.
        binding.setPresenter(presenter);

        View view = binding.getRoot();

        final CheckBox like = view.findViewById(R.id.likeCheckButton);

        ViewGroup comment = view.findViewById(R.id.commentView);
        comment.setOnClickListener(v -> presenter.onItemClick(ActionsStream.COMMENTS_CLICK, model, null));

        StreamPollViewModel data = (StreamPollViewModel) model;
        // Captured at bind time, so the like click always asks for the opposite state. For
        // example, liked true sends "postLiked" false, and repeated taps keep sending false until
        // the row is bound again with an updated model.
        final boolean liked = data.isLiked();
        like.setOnClickListener((v) -> {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("postLiked", !liked);
            presenter.onItemClick(ActionsStream.LIKE_CLICK, model, bundle);
        });


        final PollView pollView = view.findViewById(R.id.pollView);
        // The poll type from the model is what PollView draws and later hands back to the vote
        // listener.
        pollView.setPollModel(data.getPollType());
        // A vote sends VOTE_ACTION with the chosen variant id under "variant_id" and the poll type
        // under "poll_type".
        pollView.setOnVoteListener((pollType, id) -> {
            final Bundle bundle = new Bundle();
            bundle.putString("variant_id", id);
            bundle.putSerializable("poll_type", pollType);
            presenter.onItemClick(ActionsStream.VOTE_ACTION, model, bundle);
        });

        ImageView userPhoto = view.findViewById(R.id.userPhotoImageView);
        userPhoto.setOnClickListener((v) -> {
            presenter.onItemClick(ActionsStream.OPEN_PROFILE, model, null);
        });

        View share = view.findViewById(R.id.shareImageView);
        // The share icon reports MORE_ACTION rather than an action of its own.
        share.setOnClickListener((v) -> {
            presenter.onItemClick(ActionsStream.MORE_ACTION, model, null);
        });

    }
}
