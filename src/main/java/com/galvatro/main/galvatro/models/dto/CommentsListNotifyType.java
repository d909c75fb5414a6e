/*
 * Wraps one list of CommentNotyType items with a next value. Each item is read-only to callers and
 * can nest another item through toComment.
 */
package com.galvatro.main.galvatro.models.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The comments left under the current user's posts.
 */
public class CommentsListNotifyType implements Serializable {
    private String next;
    private List<CommentNotyType> results;

    public String getNext() {
        return next;
    }

    public List<CommentNotyType> getResults() {
        return results;
    }

    /**
     * A comment with its post; toComment is the comment it answers, or null.
     */
    public static class CommentNotyType implements Serializable {
        private String id;

        /**
         * The JSON key "post" carries just the post's id string, not a post object.
         */
        @SerializedName("post")
        private String postId;

        private ProfileType user;

        /**
         * The answered comment has the same type, so it brings its own user, content and its own
         * toComment, nesting as deep as the JSON does.
         */
        @SerializedName("to_comment")
        private CommentNotyType toComment;

        private String content;

        private String created;

        public String getId() {
            return id;
        }

        public String getPostId() {
            return postId;
        }

        public ProfileType getUser() {
            return user;
        }

        public CommentNotyType getToComment() {
            return toComment;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }
    }
}
