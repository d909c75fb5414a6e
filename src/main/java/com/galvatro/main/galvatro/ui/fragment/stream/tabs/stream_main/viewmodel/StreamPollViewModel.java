/*
 * Models a poll post: it has the base post fields plus the poll type that the poll row hands to
 * PollView.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel;

import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.StreamUser;

public class StreamPollViewModel extends BaseStreamItemViewModel {

    private final StreamResultType.PollType pollType;

    public StreamPollViewModel(String id, StreamUser user, String userName, String avatarUrl, boolean isLiked, String content,
                               String contentUrl, String commentCount, String timeAndTown, String likeCount, StreamResultType.PollType pollType) {

        // Passes null as the link, so getLink() is always null for a poll.
        super(id, user, userName, avatarUrl, isLiked, content, null, contentUrl, commentCount, timeAndTown, likeCount);
        this.pollType = pollType;

    }


    public StreamResultType.PollType getPollType() {
        return pollType;
    }

    @Override
    public int getBindingVariable() {
        // Overrides the base value of 35 with a poll-specific one.
        return 33;
    }
}
