/*
 * Converts comment data between three forms: a server CommentResultType, a stored CommentsEntity
 * and the CommentItemViewModel shown in the list. Server results go to the view model through map,
 * or are stored through mapToEntity. Stored rows come back through mapEntityToViewModel. The date
 * is reformatted to dd.MM.yyyy and ownership is checked against DataStorage's profile id only when
 * mapping from the server, so an entity keeps the values it had when it was stored.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.mapper

import com.galvatro.main.galvatro.models.dto.CommentResultType
import com.galvatro.main.galvatro.persistance.room.entity.CommentsEntity
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.TimeUtils

object CommentMapper {

    fun map(
        commentResultType: CommentResultType, isMyPost: Boolean
    ): CommentItemViewModel {

        return with(commentResultType) {
            // Arguments are positional, so their order must match the CommentItemViewModel
            // constructor. A missing user id falls back to 0 and a missing avatar to an empty
            // string.
            CommentItemViewModel(
                id,
                user.name ?: "",
                user?.id ?: 0,
                user.id == DataStorage.getProfileId(),
                isMyPost,
                TimeUtils.timeISOConvert(created, "dd.MM.yyyy"),
                user?.avatar?.sizeMin ?: "",
                content
            )
        }
    }

    fun mapEntityToViewModel(commentsEntity: CommentsEntity): CommentItemViewModel {

        return with(commentsEntity) {
            // Copies stored fields as they are, with no date conversion or profile check, because
            // mapToEntity already applied both.
            CommentItemViewModel(
                idComment,
                userName,
                idUser,
                isMe,
                isMyPost,
                time,
                avatarUrl,
                text
            )
        }
    }

    fun mapToEntity(
        commentResultType: CommentResultType, idPost: String, isMyPost: Boolean
    ): CommentsEntity {
        return with(commentResultType) {
            // isMe is false when the comment has no user.
            CommentsEntity(
                _id = 0,
                idComment = id,
                idPost = idPost,
                idUser = user?.id ?: 0,
                userName = user?.name ?: "",
                time = TimeUtils.timeISOConvert(created, "dd.MM.yyyy"),
                avatarUrl = user?.avatar?.sizeMin ?: "",
                text = content,
                isMe = user?.let { it.id == DataStorage.getProfileId()
                }?:false,
                isMyPost = isMyPost
            )
        }
    }
}
