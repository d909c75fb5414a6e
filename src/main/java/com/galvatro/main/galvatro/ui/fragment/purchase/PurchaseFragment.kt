/*
 * Shows the subscription and one-time purchase screen: it reads a slide mode and a dialog flag
 * from the arguments, asks the presenter to check likes, takes the billing delegate from the
 * activity, and wires the five price buttons. Prices fill in only once the billing delegate
 * reports ready. When the presenter calls setLikesAvailable, the slide list for the mode is built
 * and put into the ViewPager, and a Handler then advances it every 3 seconds. A successful
 * subscription or product purchase is handed to presenter.onPurchaseClick.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.anjlab.android.iab.v3.TransactionDetails
import com.arellomobile.mvp.presenter.InjectPresenter
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.billing.delegate.BillingDelegate
import com.galvatro.main.galvatro.core.base.BaseFragment
import com.galvatro.main.galvatro.extentions.round
import com.galvatro.main.galvatro.ui.fragment.purchase.GoogleProducts.*
import com.galvatro.main.galvatro.ui.fragment.purchase.slider.SubscribeSlideFragment
import kotlinx.android.synthetic.main.fragment_purchase.*
import java.math.BigDecimal
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class PurchaseFragment : BaseFragment(), PurchaseView {

    @InjectPresenter
    lateinit var presenter: PurchasePresenter

    /**
     * This handler is shared by the slider loop and onDestroy. startSlider clears it before
     * posting, so at most one slider tick is pending.
     */
    private val handler = Handler()
    /**
     * The default 3 is the five-slide carousel. getFragmentList returns an empty list for any
     * value outside 1..5.
     */
    private var screenMode = 3
    private var openDialog = false
    private lateinit var purchaseAdapter: PurchaseAdapter
    private var likeIsAvailable: Boolean = false

    /**
     * Assigned in onViewCreated before initViews, which reads it.
     */
    lateinit var billingDelegate: BillingDelegate

    companion object {
        const val TAG = "PurchaseFragment"
        const val PURCHASE_SCREEN_MODE = "purchase_screen_mode"
        const val PURCHASE_OPEN_DIALOG = "purchase_open_dialog"
        @JvmStatic
        fun newInstance(bundle: Bundle?): PurchaseFragment {
            val fragment = PurchaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elvis fallback covers arguments being null, not just a missing key.
        screenMode = (arguments?.getInt(PURCHASE_SCREEN_MODE, 3) ?: 3)
        openDialog = (arguments?.getBoolean(PURCHASE_OPEN_DIALOG, false) ?: false)
        if (openDialog) {
        }
        presenter.checkLikes()
        billingDelegate = baseActivity.getBillingDelegate()
        initViews()
    }

    private fun initViews() {
        // Built with likeIsAvailable still false. setLikesAvailable replaces it and is where the
        // pager receives an adapter.
        purchaseAdapter = PurchaseAdapter(childFragmentManager, getFragmentList(screenMode, likeIsAvailable))
        // The safe calls skip any button whose synthetic view lookup returns null, for example
        // when the callback runs after the view is gone.
        billingDelegate.whenReady {
            weekButton?.costText = getPrice(billingDelegate, WEEK)
            oneMonthButton?.costText = getPrice(billingDelegate, MONTH)
            threeMonthButton?.costText = getPrice(billingDelegate, THREE_MONTH)
            sixMonthButton?.costText = getPrice(billingDelegate, SIX_MONTH)
            unlimButton?.costText = getPriceForProduct(billingDelegate, PERMANENT)

            // Sale texts show the monthly price times 3 or 6, and the permanent price times 2.
            // Example: a monthly listing of 299 RUB gives "897₽" on the three-month button.
            threeMonthButton?.saleText = getPrice(billingDelegate, MONTH, 3)
            sixMonthButton?.saleText = getPrice(billingDelegate, MONTH, 6)
            unlimButton?.saleText = getPriceForProduct(billingDelegate, PERMANENT, 2)
        }
        // The four subscription periods go through subscribe, while PERMANENT goes through
        // purchaseProduct.
        weekButton.setOnClickListener {
            onPurchaseClick(WEEK.id)
        }
        oneMonthButton.setOnClickListener {
            onPurchaseClick(MONTH.id)
        }
        threeMonthButton.setOnClickListener {
            onPurchaseClick(THREE_MONTH.id)
        }
        sixMonthButton.setOnClickListener {
            onPurchaseClick(SIX_MONTH.id)
        }
        unlimButton.setOnClickListener {
            onPurchaseProductClick(PERMANENT.id)
        }

    }

    /**
     * Looks up the subscription listing and returns "" when it is null. For RUB with multiply > 0
     * it multiplies BigDecimal(priceValue), otherwise it rounds to a whole ruble. For other
     * currencies with a multiplier, 4.99 USD × 3 passes 14.97 through round(2) and appends "USD".
     * Without a multiplier it returns the listing's own priceText.
     */
    private fun getPrice(delegate: BillingDelegate, googleProduct: GoogleProducts, multiply: Int = 0): String {
        return delegate.getSubscriptionListingDetails(googleProduct.id)?.run {
            when (currency) {
                "RUB" -> {
                    if (multiply > 0) {
                        (BigDecimal(priceValue) * multiply.toBigDecimal()).toPlainString() + "₽"
                    } else {
                        "${priceValue.roundToInt()}₽"
                    }
                }
                else -> {
                    if (multiply > 0) "${(priceValue * multiply).round(2)}$currency" else priceText
                }
            }
        } ?: ""
    }

    /**
     * Same formatting as getPrice, but reads the one-time product listing instead of the
     * subscription listing.
     */
    private fun getPriceForProduct(delegate: BillingDelegate, googleProduct: GoogleProducts, multiply: Int = 0): String {
        return delegate.getPurchaseListingDetails(googleProduct.id)?.run {
            when (currency) {
                "RUB" -> {
                    if (multiply > 0) {
                        (BigDecimal(priceValue) * multiply.toBigDecimal()).toPlainString() + "₽"
                    } else {
                        "${priceValue.roundToInt()}₽"
                    }
                }
                else -> {
                    if (multiply > 0) "${(priceValue * multiply).round(2)}$currency" else priceText
                }
            }
        } ?: ""
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        setupToolbar(actionBar)
    }

    fun setupToolbar(actionBar: ActionBar?) {
        // Does nothing when the view is not created yet.
        if (view == null) return
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.purchase_fragment_title)

        }
    }

    override fun onDestroy() {
        // Drops any pending slider tick so it cannot touch the pager after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Rebuilds the slides with the new flag, replaces the adapter and starts the auto-advance.
     * Each call attaches a further page-change listener to the pager.
     */
    override fun setLikesAvailable(likeIsAvailable: Boolean) {
        this.likeIsAvailable = likeIsAvailable
        getFragmentList(screenMode, likeIsAvailable)
        purchaseAdapter = PurchaseAdapter(childFragmentManager, getFragmentList(screenMode, likeIsAvailable))
        purchaseViewPager.adapter = purchaseAdapter
        purchaseViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            // Any scroll, including the slider's own animated move, restarts the 3-second
            // countdown. A manual swipe therefore postpones the next automatic advance.
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                handler.removeCallbacksAndMessages(null)
                startSlider()
            }

            override fun onPageSelected(p0: Int) {}
        })
        vpIndicator.setViewPager(purchaseViewPager)
        // Modes 1 and 2 yield a single slide. INVISIBLE hides the indicator but keeps its layout
        // space.
        if (purchaseAdapter.count == 1) {
            vpIndicator.visibility = View.INVISIBLE
        }
        scheduleTimer(purchaseAdapter.count)
    }

    private fun scheduleTimer(count: Int) {
        // The auto-advance runs only when there is somewhere to move to.
        if (count > 1) {
            startSlider()
        }
    }

    /**
     * After 3000 ms it moves to the next page, wrapping from the last page to 0, then re-posts
     * itself. With 5 pages, page 4 goes to 0.
     */
    private fun startSlider() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
                {
                    // The synthetic lookup yields null once the view is destroyed, which ends the
                    // loop.
                    if (purchaseViewPager != null) {
                        purchaseViewPager.setCurrentItem(if (purchaseViewPager.currentItem == purchaseAdapter.count - 1) 0 else purchaseViewPager.currentItem + 1, true)
                        startSlider()
                    }
                }, 3000)
    }

    /**
     * Modes 1 and 2 give one slide each. Modes 3 to 5 give the same five slides in different
     * orders. Only the slide with ic_mon_locator gets a background drawable (loc_bg); the others
     * pass 0.
     */
    private fun getFragmentList(screenMode: Int, likesAvailable: Boolean): MutableList<Fragment> {
        val list = mutableListOf<Fragment>()
        when (screenMode) {
            1 -> {
                list.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_unlim, 3, likesAvailable, 0))
            }
            2 -> {
                list.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_second_chance, 2, likesAvailable, 0))
            }
            3 -> {
                val slides: MutableList<Fragment> = mutableListOf()
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_unlim, 1, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_chat, 6, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_second_chance, 2, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_diamond, 5, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_locator, 4, likesAvailable, R.drawable.loc_bg))
                list.addAll(slides)
            }
            4 -> {
                val slides: MutableList<Fragment> = mutableListOf()
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_locator, 4, likesAvailable, R.drawable.loc_bg))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_chat, 6, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_unlim, 1, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_second_chance, 2, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_diamond, 5, likesAvailable, 0))
                list.addAll(slides)
            }
            5 -> {
                val slides: MutableList<Fragment> = mutableListOf()
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_chat, 6, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_unlim, 1, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_second_chance, 2, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_diamond, 5, likesAvailable, 0))
                slides.add(SubscribeSlideFragment.newInstance(R.drawable.ic_mon_locator, 4, likesAvailable, R.drawable.loc_bg))
                list.addAll(slides)
            }
        }
        return list
    }

    /**
     * Fetches the delegate from the activity again at click time and forwards success to the
     * presenter. onError does nothing.
     */
    private fun onPurchaseClick(productId: String) {
        baseActivity.getBillingDelegate().subscribe(productId, object : BillingDelegate.OnPurchasedListener {
            override fun onSuccess(productId: String, details: TransactionDetails?) {
                presenter.onPurchaseClick(productId, details)
            }

            override fun onError(errorCode: Int, error: Throwable?) {

            }

        })
    }

    /**
     * Same flow as onPurchaseClick, but for the one-time product through purchaseProduct.
     */
    private fun onPurchaseProductClick(productId: String) {
        baseActivity.getBillingDelegate().purchaseProduct(productId, object : BillingDelegate.OnPurchasedListener {
            override fun onSuccess(productId: String, details: TransactionDetails?) {

                presenter.onPurchaseClick(productId, details)
            }

            override fun onError(errorCode: Int, error: Throwable?) {

            }

        })
    }

    /**
     * The fm!! throws if the manager is null. getItem returns the pre-built instances, so the page
     * set is fixed for the adapter's lifetime.
     */
    class PurchaseAdapter(fm: FragmentManager?, private val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int) = fragmentList[position]

        override fun getCount() = fragmentList.size

    }
}
