package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * The link attached to a post, as it was sent with the post (title, url, subtitle, picture, video).
 * "video" holds the YouTube embed link ("https://www.youtube.com/embed/ID") when the link is a
 * YouTube video.
 */
public class StreamLink implements Serializable {
    private String title;
    private String url;
    private String subtitle;
    private String picture;
    private String video;

    public boolean isYouTube() {
        return video != null && !video.isEmpty();
    }

    /**
     * The last path segment of the embed link, or null when the link has no video.
     */
    public String getYoutubeId() {
        if (!isYouTube()) {
            return null;
        }
        return video.substring(video.lastIndexOf('/') + 1);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getVideo() {
        return video;
    }
}
