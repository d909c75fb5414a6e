/*
 * Holds one post's values, with counts as Ints and follow state; meFollowed is the only var, so
 * only it can change after construction. As a data-class property, its current value takes part in
 * equals and hashCode.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.models.dto.StreamLink

data class StreamViewModel(
    val idPost: String,
    val idUser: Int,
    val userName: String,
    val likeCount: Int,
    val content: String,
    val contentUrl: String,
    val isLiked: Boolean,
    val commentCount: Int,
    val streamLink: StreamLink?,
    val timeAndTown: String,
    val avatarUrl: String,
    val imageHeight: Int = 0,
    val imageWidth: Int = 0,
    val isFollow: Boolean,
    var meFollowed: Boolean
) : BaseViewModel() {

    override fun getBindingVariable(): Int {
        return 57
    }
}
