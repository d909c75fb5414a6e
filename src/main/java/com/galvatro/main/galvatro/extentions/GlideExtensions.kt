/*
 * Loads images into an ImageView as circular drawables, with an optional coloured ring. Glide
 * fetches and circle-crops the bitmap. The custom target then wraps it in a circular
 * RoundedBitmapDrawable, first passing it through createBitmapWithBorder when borderSize is
 * positive. That function pads the canvas by the border on each side, masks the image to a circle
 * and strokes the ring.
 */
package com.galvatro.main.galvatro.extentions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget

import kotlin.math.min

/**
 * The model can be anything Glide accepts; a borderSize of zero or less skips the border step.
 */
fun <T> ImageView.loadCircularImage(
    model:       T,
    borderSize:  Float = 0.0f,
    borderColor: Int   = Color.WHITE
) {
    Glide.with(context)
        .asBitmap()
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this) {
            // A null resource clears the view by setting a null drawable.
            override fun setResource(resource: Bitmap?) {
                val circularDrawable = if (resource != null) {
                    RoundedBitmapDrawableFactory.create(
                        resources,
                        if (borderSize > 0) {
                            resource.createBitmapWithBorder(borderSize, borderColor)
                        } else {
                            resource
                        }
                    ).apply { isCircular = true }
                } else {
                    null
                }

                setImageDrawable(circularDrawable)
            }
        })
}

/**
 * Pads the bitmap by borderSize on every side; e.g. a 100x80 bitmap with border 4 gives 108x88,
 * circle centre (54,44) and radius min(50,40)=40.
 */
fun Bitmap.createBitmapWithBorder(borderSize: Float, borderColor: Int = Color.WHITE): Bitmap {
    val width  = this.width  + (borderSize * 2).toInt()
    val height = this.height + (borderSize * 2).toInt()

    val centerX     = this.width  / 2
    val centerY     = this.height / 2
    val radiusX     = centerX + borderSize
    val radiusY     = centerY + borderSize
    // The radius comes from the smaller half-dimension, so a non-square bitmap is cut to the
    // largest centred circle.
    val minRadius   = min(centerX, centerY).toFloat()


    val paint   = Paint()
    val bitmap  = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas  = Canvas(bitmap)


    // Clear the canvas and draw a filled circle to act as the mask
    canvas.drawARGB(0, 0, 0, 0)
    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    canvas.drawCircle(
        radiusX,
        radiusY,
        minRadius,
        paint
    )


    // Draw the bitmap only where it overlaps the circle.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    // Offsets the drawing by borderSize so the source image sits centred in the padded canvas.
    canvas.drawBitmap(this, borderSize, borderSize, paint)


    // Draw the actual border
    paint.xfermode  = null
    paint.style     = Paint.Style.STROKE
    paint.color     = borderColor
    paint.strokeWidth = borderSize

    // The stroke is centred on the mask radius, so half its width covers the image edge and half
    // lies outside it.
    canvas.drawCircle(radiusX, radiusY, minRadius, paint)

    return bitmap
}
