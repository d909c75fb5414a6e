/*
 * Describes one feed post as read from JSON: its author, text, image, counters, like state, an
 * optional link and an optional poll. SerializedName maps the snake_case keys onto camelCase
 * properties. Every class here is Serializable, so a post can be passed on as one object.
 */
package com.galvatro.main.galvatro.models.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id overrides a property declared in BaseDto, and when the constructor gets no value,
 * counters default to 0 and flags to false.
 */
class StreamResultType(
        override var id: String,
        var user: StreamUser? = null,
        var content: String? = null,
        var image: ProfileType.Photo? = null,
        @SerializedName("comments_count")
        var commentsCount: Int = 0,
        @SerializedName("likes_count")
        var likesCount: Int = 0,
        @SerializedName("is_liked")
        var liked: Boolean = false,
        var created: String? = null,
        @SerializedName("my_country")
        var isMyCountry: Boolean = false,
        var link: StreamLink? = null,
        var poll: PollType? = null
) : BaseDto(), Serializable {

    /**
     * As an inner class, each poll keeps a reference to the post that encloses it, and duration is
     * a plain Long with no unit fixed here.
     */
    inner class PollType(
            var id: String,
            var text: String? = null,
            @SerializedName("total_votes_count")
            var totalVotesCount: Int = 0,
            @SerializedName("is_completed")
            var isCompleted: Boolean = false,
            @SerializedName("is_voted")
            var isVoted: Boolean = false,
            @SerializedName("variants")
            var variants: List<PollVariants>? = null,
            var duration: Long = 0,
            var created: String? = null
    ) : Serializable {

        /**
         * Also inner, so each variant is tied to a PollType instance.
         */
        inner class PollVariants : Serializable {
            var id: String? = null

            @SerializedName("is_voted")
            var isVoted: Boolean = false
            var text: String? = null

            @SerializedName("votes_count")
            var votesCount: Int = 0
        }
    }
}
