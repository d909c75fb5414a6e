/*
 * Converts a stored stream post into the view model the stream tab shows, merging the age into the
 * displayed name.
 */
@file:JvmName("StreamEntityKt")

package com.galvatro.main.galvatro.persistance.room.entity

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamViewModel

fun StreamEntity.toViewModel(): StreamViewModel {
    // The age is added only when positive: "Ann" with age 25 becomes "Ann, 25", while age 0 leaves
    // "Ann".
    val userName = if (this.age > 0) this.userName + ", " + this.age else this.userName
    // Arguments are passed by position, so their order must match StreamViewModel's constructor.
    // Image height comes before width here.
    return StreamViewModel(
        this.idPost,
        this.userId,
        userName,
        this.likeCount,
        this.content,
        this.contentUrl,
        this.isLiked,
        this.commentCount,
        this.streamLink,
        this.timeAndTown,
        this.avatarUrl,
        this.imageHeight,
        this.imageWidth,
        this.iFollowed,
        this.meFollowed

    )
}
