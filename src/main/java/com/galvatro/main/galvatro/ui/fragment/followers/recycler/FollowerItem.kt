/*
 * Renders one follower row in a Groupie list by filling the item_follower layout with name,
 * vehicle, status and avatar, and forwarding taps on the row to the supplied callback; the user id
 * becomes the Item's id.
 */
package com.galvatro.main.galvatro.ui.fragment.followers.recycler

import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.extentions.loadRoundedImage
import com.galvatro.main.galvatro.utils.ImageUtils
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_follower.view.*

class FollowerItem(
    idUser: Long,
    val userName: String,
    val vehicleName: String,
    val avatar: String?,
    val status: String?,
    val onClick:()->Unit
): Item(idUser) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.apply {
            containerView.followerName.text = userName
            containerView.followerVehicle.text = vehicleName

            // The elvis fallback runs whenever the let block yields null, which includes a null
            // avatar, so the row then shows the bundled avatar drawable instead.
            avatar?.let {
                containerView.followerAvatar.loadRoundedImage(it)
            } ?: ImageUtils.loadRoundImageFromResources(containerView.followerAvatar, R.drawable.avatar)

            // A null status sets null text, which leaves the TextView empty.
            containerView.followerStatus.text = status

            // Set on every bind, replacing the listener left by the row's previous item.
            root.setOnClickListener { onClick() }
        }

    }

    override fun getLayout(): Int = R.layout.item_follower
}
