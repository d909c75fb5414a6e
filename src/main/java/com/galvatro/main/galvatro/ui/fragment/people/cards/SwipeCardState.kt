/*
 * Closed set of swipe-card screen states, so a when over them can be exhaustive.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

sealed class SwipeCardState {
    /**
     * Not data classes, so two separate DataLoaded or Error instances are never equal.
     */
    class DataLoaded constructor(val page: String?) : SwipeCardState()
    object LoadingNext : SwipeCardState()
    object CompleteLoading : SwipeCardState()
    object NoData : SwipeCardState()
    object LikeError : SwipeCardState()
    object NetworkError : SwipeCardState()
    object InitialScreen : SwipeCardState()
    class Error constructor(val throwable: Throwable) : SwipeCardState()
}
