/*
 * Shows a native ad from MoreAdsItemViewModel in the adv_more_item layout. bindView runs the base
 * binding first. Then, only for that model type, it registers the layout's container, title,
 * description and avatar views as the ad view's call-to-action, headline, body and icon assets. It
 * fills those views from the ad and finally hands the ad to the view with setNativeAd.
 */
package com.galvatro.main.galvatro.ui.fragment.more.render

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseViewRender
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreAdsItemViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class MoreItemAdsRender: BaseViewRender(MoreAdsItemViewModel::class.java, R.layout.adv_more_item) {
    override fun bindView(model: BaseViewModel, holder: BaseViewHolder) {
        super.bindView(model, holder)
        if(model is MoreAdsItemViewModel){
            val nativeAdView = holder.itemView.findViewById<UnifiedNativeAdView>(R.id.unifiedNativeAd)


            // All asset views are assigned before setNativeAd is called at the end, so the ad view
            // knows which child shows which asset when it takes the ad.
            nativeAdView.callToActionView = nativeAdView.findViewById<RelativeLayout>(R.id.ads_container)
            nativeAdView.headlineView = nativeAdView.findViewById<TextView>(R.id.title)
            nativeAdView.bodyView = nativeAdView.findViewById<TextView>(R.id.decrTextView)
            nativeAdView.iconView = nativeAdView.findViewById<ImageView>(R.id.avatar)

            (nativeAdView.headlineView as TextView).text = model.nativeAd.headline
            (nativeAdView.bodyView as TextView).text = model.nativeAd.body

            val icon = model.nativeAd.icon

            // With no icon, the avatar becomes INVISIBLE rather than GONE, so it keeps its space
            // in the row; setting VISIBLE in the other branch undoes that when a hidden holder is
            // reused.
            if (icon == null) {
                nativeAdView.iconView?.visibility = View.INVISIBLE
            } else {
                (nativeAdView.iconView as? ImageView)?.setImageDrawable(
                    icon.drawable
                )
                nativeAdView.iconView?.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(model.nativeAd)
        }
    }
}
