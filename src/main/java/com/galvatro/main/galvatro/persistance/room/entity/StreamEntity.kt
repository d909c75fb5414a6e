/*
 * Holds one stream post as plain fields, with defaults for everything except idPost and
 * streamLink. Only the two follow flags can change after construction.
 */
package com.galvatro.main.galvatro.persistance.room.entity

import com.galvatro.main.galvatro.models.dto.StreamLink

data class StreamEntity(
    val _id: Long = 0,
    val idPost: String,
    val userId: Int = 0,
    val userName: String = "",
    val avatarUrl: String = "",
    val age: Int = 0,
    val isLiked: Boolean = false,
    val content: String = "",
    val contentUrl: String = "",
    val streamLink: StreamLink?,
    val commentCount: Int = 0,
    val timeAndTown: String = "",
    val likeCount: Int = 0,
    val page: String = "",
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,

    var iFollowed: Boolean = false,
    var meFollowed: Boolean = false


)
