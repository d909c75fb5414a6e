/*
 * Declares the Moxy view contract for a stream page. The interface-level AddToEndSingleStrategy
 * keeps the latest call of each persistent method for replay when a view reattaches. One-shot
 * actions such as dialogs, images, links and videos use SkipStrategy, so they are never replayed.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import android.content.Intent
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView

@StateStrategyType(AddToEndSingleStrategy::class)
interface StreamPageView : BaseAdapterView {

    @StateStrategyType(SkipStrategy::class)
    fun showComplainDialog(idPost: String, idUser: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showImage(contentUrl: String)

    @StateStrategyType(SkipStrategy::class)
    fun openLink(browserIntent: Intent)

    @StateStrategyType(SkipStrategy::class)
    fun showVideo(youtubeId: String)

    /**
     * Inherits AddToEndSingleStrategy, so only the latest stub mode is replayed to a newly
     * attached view.
     */
    fun showStub(streamMode: StreamModeEnum)

    @StateStrategyType(SkipStrategy::class)
    fun showSaveContentDialog(contentUrl: String)

    fun manageLoading(show: Boolean)

}
