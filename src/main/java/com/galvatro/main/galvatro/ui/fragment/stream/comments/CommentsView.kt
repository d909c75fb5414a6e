/*
 * Declares the actions that can be sent to the comments screen's view, on top of the adapter,
 * paging, progress and message actions inherited from BaseAdapterView.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments

import android.content.Intent
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView

/**
 * With SkipStrategy as the default, commands sent while no view is attached are dropped and not
 * replayed later.
 */
@StateStrategyType(SkipStrategy::class)
interface CommentsView : BaseAdapterView {
    fun showComplainDialog(idPost: String, idUser: Int)
    fun addReplyToInput(commentId: String, userName: String)
    fun clearInput()
    fun showImage(contentUrl: String)
    fun openLink(browserIntent: Intent?)
    fun showVideo(youtubeId: String)
    fun showSaveContentDialog(contentUrl: String)
    fun showRemoveDialog(commentId: String)
    fun manageSendingProgress(show: Boolean)
}
