/*
 * Shows StarButton views in the inflated container and keeps a numeric rating. setNumStars
 * rebuilds the stars unchecked, and setRating checks the first stars up to the rating and notifies
 * the listener; clicking a star calls setRating with its 1-based position, animated.
 */
package ru.selverex.appratingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.selverex.appratingview.listener.OnRatingBarChangedListener

class AppRatingBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Parent of every star view; addStars empties and refills it.
     */
    private var ratingBarContainer: LinearLayout
    private val starList = ArrayList<StarButton>()

    /**
     * Zero means no color was set, and getActiveColor falls back to the library's default color.
     */
    @ColorRes
    private var starColorActiveResId: Int = 0
    @ColorRes
    private var starColorInactiveResId: Int = 0

    private var onRatingBarChangedListener: OnRatingBarChangedListener? = null

    /**
     * Written only by setRating, even when the value exceeds the star count.
     */
    var rating: Float = 0f
        private set


    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_rating_bar, this)
        ratingBarContainer = findViewById(R.id.ratingBarContainer)
    }

    fun setStarActiveColor(@ColorRes colorResId: Int) {
        this.starColorActiveResId = colorResId
    }

    fun setStaInactiveColor(@ColorRes colorResId: Int) {
        this.starColorInactiveResId = colorResId
    }

    /**
     * Call this after the color setters, since colors are applied only here; rating is not reset.
     */
    fun setNumStars(numStars: Int) {
        this.numStars = numStars
        addStars(numberOfAll = numStars, numberOfChecked = 0)
    }

    private var numStars = 0

    /**
     * Star i is checked when i < rating, so rating 3 on 5 stars checks indices 0 to 2. A rating
     * above the star count leaves the stars untouched, yet rating and the listener are still
     * updated.
     */
    fun setRating(rating: Int, withAnimation: Boolean = false) {
        this.rating = rating.toFloat()
        if (rating <= starList.size) {
            for (i in 0 until starList.size) {
                if (withAnimation) {
                    starList[i].setChecked(i < rating)
                } else {
                    starList[i].setCheckedWithoutAnimation(i < rating)
                }
            }
        }
        onRatingBarChangedListener?.onRatingChanged(rating)
    }

    fun setOnRatingBarChangeListener(onRatingBarChangedListener: OnRatingBarChangedListener) {
        this.onRatingBarChangedListener = onRatingBarChangedListener
    }


    private fun addStars(numberOfAll: Int, numberOfChecked: Int) {
        // Clearing first makes a repeated call replace the stars rather than append to them.
        starList.clear()
        ratingBarContainer.removeAllViews()

        for (i in 0 until numberOfAll) {
            // The handler gets i + 1, so the first star sets rating 1.
            addStar()
                .setCheckedWithoutAnimation(i < numberOfChecked)
                .setActiveColor(getActiveColor(context))
                .setInactiveColor(getInactiveColor(context))
                .setOnClickListener(OnStarClickedHandler(i + 1))
        }
    }

    private fun addStar(): StarButton {
        val star = StarButton(context)
        star.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        starList.add(star)
        ratingBarContainer.addView(star)
        return star
    }

    private inner class OnStarClickedHandler(private val number: Int) : OnClickListener {
        override fun onClick(v: View) {
            setRating(number, true)
        }
    }

    private fun getActiveColor(context: Context) =
        if (starColorActiveResId != 0) {
            ContextCompat.getColor(context, starColorActiveResId)
        } else {
            ContextCompat.getColor(context, R.color.star_active_color)
        }

    private fun getInactiveColor(context: Context) =
        if (starColorInactiveResId != 0) {
            ContextCompat.getColor(context, starColorInactiveResId)
        } else {
            ContextCompat.getColor(context, R.color.star_inactive_color)
        }
}
