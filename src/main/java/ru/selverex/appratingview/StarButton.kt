/*
 * Draws one star as a full-star and an empty-star image, showing the checked state by setting the
 * full star's alpha to 1 or 0, either at once or faded over CHECK_STAR_DURATION milliseconds. The
 * Context constructor inflates the layout and binds both images; setters return the button for
 * chaining.
 */
package ru.selverex.appratingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

const val ALPHA_VISIBLE = 1f
const val ALPHA_INVISIBLE = 0f
/**
 * Fade length in milliseconds for setChecked.
 */
const val CHECK_STAR_DURATION = 200L

class StarButton : FrameLayout {
    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private lateinit var fullStar: ImageView
    private lateinit var emptyStar: ImageView

    private fun initialize() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.star_button_layout, this, true)
        fullStar = findViewById(R.id.fullStarImage)
        emptyStar = findViewById(R.id.emptyStarImage)
    }

    /**
     * Returns this so it chains like the apply-based setters.
     */
    fun setChecked(checked: Boolean): StarButton {
        fullStar.animate()
            .alpha(if (checked) ALPHA_VISIBLE else ALPHA_INVISIBLE)
            .setDuration(CHECK_STAR_DURATION)
            .start()
        return this
    }

    fun setCheckedWithoutAnimation(checked: Boolean) = apply {
        fullStar.alpha = if (checked) ALPHA_VISIBLE else ALPHA_INVISIBLE
    }

    fun setActiveColor(color: Int) = apply {
        fullStar.setColorFilter(color)
    }

    fun setInactiveColor(color: Int) = apply {
        emptyStar.setColorFilter(color)
    }
}
