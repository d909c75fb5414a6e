/*
 * Holds the fields shared by stream posts: author, text, media URL, link, like state and counts.
 * Renders read these through getters. Every value is set once in the constructor and never
 * changed, and counts are kept as the strings given. Subclasses add their own data and override
 * the binding variable.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.models.dto.StreamLink;
import com.galvatro.main.galvatro.models.dto.StreamUser;

public class BaseStreamItemViewModel extends BaseViewModel {

    private final String userName;
    private final String avatarUrl;
    private final String content;
    private final String contentUrl;
    private final String timeAndTown;
    private final String id;
    private final StreamUser user;
    private final StreamLink link;
    private final boolean isLiked;
    private final String likeCount;
    private final String commentCount;

    /**
     * The parameter order differs from the field order, so callers must match positions carefully.
     * No value is checked, so any field may be null and its getter returns it unchanged. The link
     * is stored under the name link.
     */
    public BaseStreamItemViewModel(String id, StreamUser user, String userName, String avatarUrl, boolean isLiked, String content,
                                   StreamLink streamLink, String contentUrl,  String commentCount, String timeAndTown, String likeCount) {

        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.contentUrl = contentUrl;
        this.timeAndTown = timeAndTown;
        this.id = id;
        this.user = user;
        this.link = streamLink;
        this.isLiked = isLiked;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    public StreamUser getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public String getTimeAndTown() {
        return timeAndTown;
    }

    public String getId() {
        return id;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getContent() {
        return content;
    }

    public String getCommentCount() {
        return commentCount;
    }

    @Override
    public int getBindingVariable() {
        // Overridden by subclasses; the poll model returns a different value.
        return 35;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public StreamLink getLink() {
        return link;
    }
}
