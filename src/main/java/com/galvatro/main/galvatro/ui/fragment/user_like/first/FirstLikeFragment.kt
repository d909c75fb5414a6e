/*
 * Shows the user's own avatar beside another user's avatar, both read from a nested bundle in the
 * arguments. The confirm button leaves this screen and, when the sync flag is set, opens the sync
 * sympathy screen with that same nested bundle. newInstance must receive arguments holding the
 * nested bundle and, optionally, the flag before onViewCreated reads them.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like.first

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.loadCircularImage
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity

class FirstLikeFragment: BaseExtFragment() {
    override val layoutRes: Int = R.layout.people_first_like
    companion object {
        const val TAG = "FirstLikeFragment"
        const val SYNC_BUNDLE = "sync_sympathy"
        const val IS_SYNC = "is_sync"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            val first = FirstLikeFragment()
            val bundles = bundle
            first.arguments = bundles
            return first
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val syncSympathyBundle: Bundle? = arguments?.getBundle(SYNC_BUNDLE)
        val myUser: ProfileType = syncSympathyBundle?.getSerializable("my_profile") as ProfileType
        // No safe call is needed here: the cast on the previous line only succeeds when
        // syncSympathyBundle is non-null, so Kotlin treats it as non-null from here on.
        val otherUser: UserEntity = syncSympathyBundle.getSerializable("user_type") as UserEntity
        // The flag sits in the outer arguments, not in the nested bundle, and reads as false when
        // absent.
        val sync: Boolean = arguments?.getBoolean(IS_SYNC) ?: false

        myUser.avatar?.sizeMin?.let { requireView().findViewById<ImageView>(R.id.firstAvaImageView).loadCircularImage(it, 3f, Color.LTGRAY) }
        requireView().findViewById<ImageView>(R.id.secondAvaImageView).loadCircularImage(otherUser.avatarUrl, 3f, Color.LTGRAY)

        requireView().findViewById<Button>(R.id.buttonFirstLikeOk).setOnClickListener {
            // The navigator's Replace swaps tab roots outside the back stack, where "continue" on the
            // sympathy screen can't go back from; leaving this screen and going forward takes its place.
            router.exit()
            if (sync)
                router.navigateTo("SyncSympathyFragment", syncSympathyBundle)
        }
    }



}
