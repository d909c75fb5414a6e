package com.galvatro.main.galvatro.persistance.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An _id of 0 makes Room assign a new key, so a REPLACE insert that repeats an idComment adds
 * another row instead of overwriting.
 */
@Entity(tableName = "comments")
data class CommentsEntity(
    @PrimaryKey(autoGenerate = true) val _id: Long = 0,
    @ColumnInfo(name = "id_comment")
    val idComment: String,
    @ColumnInfo(name = "id_post")
    val idPost: String,
    @ColumnInfo(name = "id_user")
    val idUser: Int = 0,
    @ColumnInfo(name = "user_name")
    val userName: String = "",
    @ColumnInfo(name = "time")
    val time: String = "",
    @ColumnInfo(name = "avatar")
    val avatarUrl: String = "",
    @ColumnInfo(name = "text")
    val text: String = "",
    @ColumnInfo(name = "isMe")
    val isMe: Boolean = false,
    @ColumnInfo(name = "isMyPost")
    val isMyPost: Boolean = false
)
