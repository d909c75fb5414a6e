/*
 * Models one stream post for StreamItemRender: every post field is passed on to
 * BaseStreamItemViewModel. Only showMoreActions, true unless given, is kept here, and it decides
 * whether the row's more-actions button shows. The base receives link before contentUrl.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel

import com.galvatro.main.galvatro.models.dto.StreamLink
import com.galvatro.main.galvatro.models.dto.StreamUser

class StreamItemViewModel(
    id: String?,
    user: StreamUser?,
    userName: String,
    avatarUrl: String?,
    isLiked: Boolean,
    content: String?,
    contentUrl: String?,
    link: StreamLink?,
    commentCount: String?,
    timeAndTown: String?,
    likeCount: String?,
    val showMoreActions: Boolean = true
) : BaseStreamItemViewModel(
    id,
    user,
    userName,
    avatarUrl,
    isLiked,
    content,
    link,
    contentUrl,
    commentCount,
    timeAndTown,
    likeCount
) {

    override fun getBindingVariable(): Int {
        return 35
    }
}
