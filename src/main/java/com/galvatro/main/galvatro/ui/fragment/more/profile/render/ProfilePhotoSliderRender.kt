/*
 * Binds the profile header: a ViewPager of the user's photos with a centred circle indicator, and
 * a followers label that calls followerClick when tapped. Each bind builds a fresh
 * SlidingImageAdapter over the model's photo list, sets it on the pager and then links the
 * indicator to that pager. The adapter inflates one sliding_frame page per photo, or a single
 * default-avatar page when the list is empty. Tapping a photo opens it in a zoomable ImageViewer.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.databinding.ProfileItemPhotosSliderBinding
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfilePhotoSliderViewModel
import com.stfalcon.frescoimageviewer.ImageViewer
import kotlinx.android.synthetic.main.profile_item_photos_slider.view.*

class ProfilePhotoSliderRender(
    val followerClick: () -> Unit
) : BaseViewRender(
    ProfilePhotoSliderViewModel::class.java, R.layout.profile_item_photos_slider
) {
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        // The cast expects the holder to carry the data binding for profile_item_photos_slider.
        // Views are then reached through its root's synthetic properties.
        val dataLifeBinding = holder.binding as ProfileItemPhotosSliderBinding
        val adapter = SlidingImageAdapter(
                context,
                (model as ProfilePhotoSliderViewModel).photos
            )
        dataLifeBinding.root.viewPager.adapter = adapter
        // The adapter is set before this call because the indicator reads its page count from the
        // pager's adapter.
        dataLifeBinding.root.pageIndicator.setViewPager(dataLifeBinding.root.viewPager)
        dataLifeBinding.root.pageIndicator.setCentered(true)
        dataLifeBinding.root.pageIndicator.setFillColor(ContextCompat.getColor(context, R.color.green_main))
        dataLifeBinding.root.pageIndicator.setRadius(12f)
        dataLifeBinding.root.pageIndicator.setSnap(true)
        dataLifeBinding.root.pageIndicator.setStrokeWidth(0f)
        dataLifeBinding.root.pageIndicator.setPageColor(ContextCompat.getColor(context, R.color.white))
        dataLifeBinding.root.subscribersTextView.text = model.followersText
        dataLifeBinding.root.subscribersTextView.setOnClickListener { followerClick() }
    }

    inner class SlidingImageAdapter(private val context: Context, val images: List<ProfileType.Photo>) : PagerAdapter() {
        private val inflater = LayoutInflater.from(context)

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // with no photos a single placeholder page is shown
        override fun getCount(): Int {
            // For example, three photos give three pages and no photos give one page, so the pager
            // is never blank.
            return if (images.size == 0) {
                1
            } else {
                images.size
            }
        }

        override fun instantiateItem(view: ViewGroup, position: Int): Any {
            // attachToRoot is false because the page is added to the container by hand below and
            // is returned as the page's key.
            val imageLayout = inflater.inflate(R.layout.sliding_frame, view, false)
            val imageView = imageLayout.findViewById<View>(R.id.image) as ImageView
            if (images.size > 0) {
                // Here position is always below images.size, because getCount equals that size
                // when the list is not empty.
                Glide.with(context).load(images[position].original).into(imageView)
            } else {
                Glide.with(context).load(R.drawable.avatar).into(imageView)
            }
            imageView.setOnClickListener {
                try {
                    val image = images[position].original
                    // The viewer gets a one-item list, so it shows only the tapped photo, not the
                    // whole set.
                    ImageViewer.Builder(this@ProfilePhotoSliderRender.context, listOf(image))
                        .allowZooming(true)
                        .allowSwipeToDismiss(true)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The returned view is the key that ViewPager later hands back to isViewFromObject and
            // destroyItem.
            view.addView(imageLayout, 0)
            return imageLayout
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The key is the page view itself, so an identity check is enough.
            return view == `object`
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

        /**
         * No pager position is saved or restored; every bind creates a new adapter anyway.
         */
        override fun saveState(): Parcelable? {
            return null
        }

    }
}
