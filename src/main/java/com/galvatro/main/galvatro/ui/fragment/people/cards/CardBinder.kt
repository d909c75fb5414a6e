/*
 * Fills a people card view from a PeopleCardViewModel by setting its texts, giving its photo
 * pagers adapters and wiring its buttons. Each action button reports to the shared
 * AdapterItemClickListener with a PeopleCardsFragment.Action, the view model and a null third
 * argument. The forward and backward buttons page only the first photo pager. Views fetched with a
 * nullable type or used through a safe call may be absent from the card layout.
 */
package com.galvatro.main.galvatro.ui.fragment.people.cards

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel
import com.galvatro.main.galvatro.ui.fragment.user_like.user_photo.UserPhotoFragment2
import com.galvatro.main.galvatro.views.UntouchViewPager

object CardBinder {

    /**
     * Pages through photo URLs with one UserPhotoFragment2 per URL; under this behavior only the
     * visible page's fragment is resumed and the others stay started.
     */
    class ScreenSlidePagerAdapter(fm: FragmentManager,
                                  private val photoList: List<String>?
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return UserPhotoFragment2.newInstance(photoList?.get(position))
        }

        /**
         * A null list still counts as one page, and that page's fragment is built with a null URL;
         * an empty list gives zero pages.
         */
        override fun getCount(): Int = photoList?.size ?: 1
    }

    fun bind(index: Int, cardView: View, viewModel: PeopleCardViewModel,
             fragmentManager: FragmentManager,
             itemClickListener: AdapterItemClickListener<PeopleCardViewModel>) {
        val peopleName = cardView.findViewById<TextView>(R.id.peopleNameTextView)
        val peopleCar =  cardView.findViewById<TextView>(R.id.peopleCarTextView)
        val peopleDistance =  cardView.findViewById<TextView>(R.id.peopleDistanceTextView)
        val photoViewPager = cardView.findViewById<UntouchViewPager?>(R.id.photoViewPager)
        val photoViewPager2 = cardView.findViewById<UntouchViewPager?>(R.id.photoViewPager2)
        val forwardButton =  cardView.findViewById<View>(R.id.forward)
        val backwardButton =  cardView.findViewById<View>(R.id.backward)
        val chatButton =  cardView.findViewById<View>(R.id.acceptButton)
        val reverseButton =  cardView.findViewById<View>(R.id.reverseButton)
        val likeButton =  cardView.findViewById<View>(R.id.openProfileButton)
        val rejectButton =  cardView.findViewById<View>(R.id.rejectButton)
        if (index == 0 && reverseButton != null) {
            reverseButton.visibility = View.GONE
        }
        likeButton?.setOnClickListener {
            itemClickListener.onItemClicked(PeopleCardsFragment.Action.LIKE, viewModel, null)
        }
        rejectButton?.setOnClickListener {
            itemClickListener.onItemClicked(PeopleCardsFragment.Action.REJECT, viewModel, null)
        }
        peopleName.text = viewModel.name
        peopleCar.text = viewModel.vehicle
        peopleDistance.text = viewModel.distance
        // Both pagers get their own adapter over the same photos, and photos without a medium size
        // are dropped first so the !! cannot throw, e.g. sizes [a, null, b] give pages a and b.
        photoViewPager?.apply {
            adapter = ScreenSlidePagerAdapter(fragmentManager, viewModel.photos.filterNot { it.sizeMedium == null }
                    .map { it.sizeMedium!! })
        }
        photoViewPager2?.apply {
            adapter = ScreenSlidePagerAdapter(fragmentManager, viewModel.photos.filterNot { it.sizeMedium == null }
                    .map { it.sizeMedium!! })
        }
        // ViewPager clamps the target index to its page range, so forward on the last photo or
        // backward on the first leaves the page unchanged.
        forwardButton.setOnClickListener {
            photoViewPager!!.apply {
                setCurrentItem(currentItem + 1, true)
            }
        }
        backwardButton.setOnClickListener {
            photoViewPager!!.apply {
                setCurrentItem(currentItem - 1, true)
            }
        }
        chatButton?.setOnClickListener {
            itemClickListener.onItemClicked(PeopleCardsFragment.Action.OPEN_CHAT, viewModel, null)
        }
        reverseButton?.setOnClickListener {
            itemClickListener.onItemClicked(PeopleCardsFragment.Action.REVERSE, viewModel, null)
        }
    }
}
