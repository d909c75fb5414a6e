package com.galvatro.main.galvatro.utils

/**
 * Sizes the picture of a post in the feed.
 */
object LentaImageProcessor {

    /**
     * The picture stretched to the screen width with its proportions kept, as (width, height);
     * e.g. a 1000x500 picture on a 1080 px screen gives (1080, 540). An unknown size gives
     * (screenWidth, 0), which leaves the height to the image view.
     */
    fun resizeImage(screenWidth: Int, width: Int, height: Int): Pair<Int, Int> {
        if (width <= 0 || height <= 0) {
            return Pair(screenWidth, 0)
        }
        return Pair(screenWidth, (height.toLong() * screenWidth / width).toInt())
    }
}
