/*
 * Shows a NotificationAdsItemViewModel's native ad in the ads_notification_item layout. After the
 * base binding, and only when the model has that type, bindView registers the root layout as the
 * call-to-action view. It registers titleTextView as the headline, userNameTextView as the body
 * and avatarTextView as the icon. It then copies the headline and body text, shows or hides the
 * icon, and ends with setNativeAd.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications.render

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.notifications.viewmodel.NotificationAdsItemViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NotificationItemAdsRender :
    BaseViewRender(NotificationAdsItemViewModel::class.java, R.layout.ads_notification_item) {
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        if (model is NotificationAdsItemViewModel) {
            val nativeAdView = holder.itemView.findViewById<UnifiedNativeAdView>(R.id.unifiedNativeAd)


            // Making the whole root layout the call-to-action view lets the entire notification
            // row serve as the ad's action target.
            nativeAdView.callToActionView = nativeAdView.findViewById<ConstraintLayout>(R.id.rootNotificationView)
            nativeAdView.headlineView = nativeAdView.findViewById<TextView>(R.id.titleTextView)
            nativeAdView.bodyView = nativeAdView.findViewById<TextView>(R.id.userNameTextView)
            nativeAdView.iconView = nativeAdView.findViewById<ImageView>(R.id.avatarTextView)

            (nativeAdView.headlineView as TextView).text = model.nativeAd.headline
            (nativeAdView.bodyView as TextView).text = model.nativeAd.body

            val icon = model.nativeAd.icon

            // With no icon, the view turns INVISIBLE rather than GONE, so the row's layout keeps
            // its shape; the other branch sets VISIBLE again, which matters when a reused holder
            // hid it earlier.
            if (icon == null) {
                nativeAdView.iconView?.visibility = View.INVISIBLE
            } else {
                (nativeAdView.iconView as? ImageView)?.setImageDrawable(
                    icon.drawable
                )
                nativeAdView.iconView?.visibility = View.VISIBLE
            }

            // This runs last, after every asset view is assigned and filled, so the ad view takes
            // the ad with its child views already registered.
            nativeAdView.setNativeAd(model.nativeAd)


        }
    }
}
