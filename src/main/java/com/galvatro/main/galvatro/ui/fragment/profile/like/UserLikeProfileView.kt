/*
 * Declares what a presenter can tell its screen on top of BaseAdapterView: a loading flag, a stub
 * for a StreamModeEnum, and one-off dialog, image, video and link actions.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like

import android.content.Intent
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseAdapterView
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamModeEnum

/**
 * Methods without their own annotation, here manageLoading and showStub, are queued and replayed
 * to a view that attaches later, keeping only the latest call of each.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface UserLikeProfileView: BaseAdapterView{
    fun manageLoading(show: Boolean)
    /**
     * SkipStrategy marks one-off actions that reach only views attached at call time and are never
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showComplainDialog(idPost:String,idUser:Int)
    @StateStrategyType(SkipStrategy::class)
    fun showImage(contentUrl: String)
    @StateStrategyType(SkipStrategy::class)
    fun openLink(browserIntent:Intent)
    @StateStrategyType(SkipStrategy::class)
    fun showVideo(youtubeId:String)
    fun showStub(streamMode:StreamModeEnum)
    @StateStrategyType(SkipStrategy::class)
    fun showSaveContentDialog(contentUrl: String)
}
