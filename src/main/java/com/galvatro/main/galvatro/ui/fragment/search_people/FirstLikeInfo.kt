/*
 * Keeps three flags for whether the first like click, left swipe and right swipe have happened.
 * Each setter sets its flag on this instance, saves a copy through the app's preference helper,
 * and returns this so that calls can be chained.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people

import com.galvatro.main.galvatro.GalvatroApp
import java.io.Serializable

data class FirstLikeInfo(
        var firstLikeClick: Boolean = false,
        var firstSwipeLeft: Boolean = false,
        var firstSwipeRight: Boolean = false
) : Serializable {

    fun setFirstLike(clicked: Boolean): FirstLikeInfo {
        firstLikeClick = clicked
        // The copy is taken after the assignment above, so the saved value matches this instance.
        GalvatroApp.instance.applicationComponent.preferenceHelper
                .saveFirstLikeInfo(copy(firstLikeClick = clicked))

        return this
    }

    fun setSwipeLeft(clicked: Boolean): FirstLikeInfo {
        firstSwipeLeft = clicked
        GalvatroApp.instance.applicationComponent.preferenceHelper
                .saveFirstLikeInfo(copy(firstSwipeLeft = clicked))

        return this
    }

    fun setSwipeRight(clicked: Boolean): FirstLikeInfo {
        firstSwipeRight = clicked
        GalvatroApp.instance.applicationComponent.preferenceHelper
                .saveFirstLikeInfo(copy(firstSwipeRight = clicked))

        return this
    }
}
