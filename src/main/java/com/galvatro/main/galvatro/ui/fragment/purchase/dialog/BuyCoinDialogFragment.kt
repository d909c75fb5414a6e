/*
 * Shows a full-screen dialog with the user's coin balance, the store price of five coin packs and
 * a countdown to free coins, and lets the user buy a pack. The balance first shows the value
 * passed in through arguments, and the server profile balance replaces it when that request
 * succeeds. Prices and purchases go through the hosting activity's BillingDelegate, so the dialog
 * must be shown from a BaseActivity. After a store purchase the receipt is checked by the server
 * through BillingModel, and only when that succeeds is the product consumed, the caller's listener
 * told and the dialog closed.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.anjlab.android.iab.v3.TransactionDetails
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.billing.delegate.BillingDelegate
import com.galvatro.main.galvatro.core.base.BaseActivity
import com.galvatro.main.galvatro.extentions.round
import com.galvatro.main.galvatro.models.BillingModel
import com.galvatro.main.galvatro.ui.fragment.purchase.GoogleProducts
import com.galvatro.main.galvatro.utils.DataStorage
import com.galvatro.main.galvatro.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class BuyCoinDialogFragment : DialogFragment() {

    companion object {

        /**
         * The starting balance goes into the arguments bundle under "coins", which onViewCreated
         * reads back, while the listener is set directly on the new instance.
         */
        @JvmStatic
        @JvmOverloads
        fun showDialog(fragmentManager: FragmentManager,
                       coinBalance: Int = 0,
                       listener: ((transaction: TransactionDetails, purchased: Boolean) -> Unit)? = null) {
            val dialogFragment = BuyCoinDialogFragment()
            dialogFragment.listener = listener
            val args = Bundle()
            args.putInt("coins", coinBalance)
            dialogFragment.arguments = args
            dialogFragment.show(fragmentManager, "coin_dialog")
        }
    }

    /**
     * Holds the profile request and every server purchase check, so onDestroyView can cancel them
     * all at once.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * This class calls it only after the server accepts a purchase, and then always with true.
     */
    var listener: ((transaction: TransactionDetails, purchased: Boolean) -> Unit)? = null

    val billingModel: BillingModel = BillingModel()

    var timer: CountDownTimer? = null

    private var coins: Int = 0

    // Counts down to the given session time (in seconds) and shows the remaining time.
    private fun startTimer(sessionTime: Long) {
        // Cancelling first keeps a single countdown writing to the timer text.
        if (timer != null)
            timer?.cancel()
        // sessionTime is in epoch seconds, so the duration is the seconds left until then, in
        // milliseconds. If sessionTime is 90 s ahead of now, the timer runs 90000 ms and ticks
        // each second; if it has already passed, CountDownTimer finishes at once.
        timer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(sessionTime - System.currentTimeMillis() / 1000), 1000) {
            override fun onFinish() {
                // view may be null once the view is gone, and then nothing is updated.
                view?.findViewById<TextView>(R.id.timerCoinTextView)?.apply {
                    text = getString(R.string.you_get_free_coins)
                }

            }

            override fun onTick(millisUntilFinished: Long) {
                view?.findViewById<TextView>(R.id.timerCoinTextView)?.apply {
                    // The remaining time is recomputed from the wall clock rather than taken from
                    // millisUntilFinished.
                    text = String.format(getString(R.string.free_coins_available_thought), TimeUtils.toCountdown((TimeUnit.SECONDS.toMillis(sessionTime - System.currentTimeMillis() / 1000))))
                }
            }
        }
        timer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_buy_coins, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the arguments set by showDialog; without them this throws.
        coins = arguments!!.getInt("coins")

        // This clears dimming on the host activity's window, not on the dialog's own window.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        view.findViewById<ImageView>(R.id.closeImg).setOnClickListener {
            dismiss()
        }

        // The request runs on the io scheduler, and its result is handled on the main thread.
        compositeDisposable.add(GalvatroApp.instance.applicationComponent.api.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.findViewById<TextView>(R.id.balanceTextView).apply {
                        text = "${it.coinsBalance}"
                        visibility = View.VISIBLE
                    }
                    // The progress bar is hidden on success and on error. On error the passed-in
                    // balance stays shown.
                    view.findViewById<ProgressBar>(R.id.loadingBalance).visibility = View.GONE
                }, {
                    it.printStackTrace()
                    view.findViewById<ProgressBar>(R.id.loadingBalance).visibility = View.GONE
                }))


        // This runs before the profile result can arrive, because that result is posted to the
        // main thread afterwards, so the server value overwrites this one.
        view.findViewById<TextView>(R.id.balanceTextView).text = "$coins"

        // multiply is left at 0, so a rouble price shows rounded, for example 74.99 as "75₽", and
        // other currencies show the store's own price text.
        view.findViewById<TextView>(R.id.textView17).text = requireContext().getString(
                R.string.buy_for_coin,
                getPrice(billingDelegate,
                        GoogleProducts.COINS_5))
        view.findViewById<TextView>(R.id.textView16).text = requireContext().getString(
                R.string.buy_for_coin,
                getPrice(billingDelegate,
                        GoogleProducts.COINS_20))
        view.findViewById<TextView>(R.id.textView15).text = requireContext().getString(
                R.string.buy_for_coin,
                getPrice(billingDelegate,
                        GoogleProducts.COINS_35))
        view.findViewById<TextView>(R.id.textView14).text = requireContext().getString(
                R.string.buy_for_coin,
                getPrice(billingDelegate,
                        GoogleProducts.COINS_50))
        view.findViewById<TextView>(R.id.textView13).text = requireContext().getString(
                R.string.buy_for_coin,
                getPrice(billingDelegate,
                        GoogleProducts.COINS_100))

        // All five buttons share purchaseListener and differ only in the product id, so the
        // mapping from button to pack is set only here.
        view.findViewById<Button>(R.id.oneCoinButton).setOnClickListener {
            billingDelegate.whenReady {
                it.purchaseProduct(GoogleProducts.COINS_5.id, purchaseListener)
            }
        }

        view.findViewById<Button>(R.id.fewCoinButton).setOnClickListener {
            billingDelegate.whenReady {
                it.purchaseProduct(GoogleProducts.COINS_20.id, purchaseListener)
            }
        }

        view.findViewById<Button>(R.id.manyCoinButton).setOnClickListener {
            billingDelegate.whenReady {
                it.purchaseProduct(GoogleProducts.COINS_35.id, purchaseListener)
            }
        }

        view.findViewById<Button>(R.id.oneCrystalButton).setOnClickListener {
            billingDelegate.whenReady {
                it.purchaseProduct(GoogleProducts.COINS_50.id, purchaseListener)
            }
        }

        view.findViewById<Button>(R.id.manyCrystalButton).setOnClickListener {
            billingDelegate.whenReady {
                it.purchaseProduct(GoogleProducts.COINS_100.id, purchaseListener)
            }
        }

        // Starts the countdown from the stored session time as soon as the view is ready.
        startTimer(DataStorage.getSessionTime())

    }

    // Roubles are shown with the ruble sign, other currencies with their currency code.
    private fun getPrice(delegate: BillingDelegate, googleProduct: GoogleProducts, multiply: Int = 0): String =
            delegate.getPurchaseListingDetails(googleProduct.id)?.run {
                // With multiply above 0, a rouble price is multiplied exactly with BigDecimal, so
                // 75.0 times 2 gives "150₽".
                when (currency) {
                    "RUB" -> {
                        if (multiply > 0) {
                            BigDecimal(priceValue).multiply(BigDecimal(multiply)).toPlainString() + "₽"
                        } else {
                            "${priceValue.roundToInt()}₽"
                        }
                    }
                    else -> {
                        if (multiply > 0) {
                            "${round(priceValue * multiply, 2)}${currency}"
                        } else {
                            priceText
                        }
                    }
                }
            } ?: ""

    private val purchaseListener = object : BillingDelegate.OnPurchasedListener {
        override fun onSuccess(productId: String, details: TransactionDetails?) {
            // details is assumed non-null, and its response data, signature and purchase token are
            // sent to the server for checking.
            compositeDisposable.add(billingModel.purchaseSubscribe(details!!.purchaseInfo.responseData, details.purchaseInfo.signature, details.purchaseInfo.purchaseData.purchaseToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The pack is consumed only after the server accepts it, so it can be
                        // bought again.
                        billingDelegate.consumePurchase(productId)
                        listener?.invoke(details, true)
                        // The server reply can arrive after the fragment's state is saved, so the
                        // dismissal tolerates state loss.
                        this@BuyCoinDialogFragment.dismissAllowingStateLoss()
                    }, {
                        // On a server error the purchase is not consumed and the dialog stays
                        // open.
                        it.printStackTrace()
                    }))
        }

        // Store-side errors leave the dialog open and show nothing.
        override fun onError(errorCode: Int, error: Throwable?) {

        }
    }

    override fun onDestroyView() {
        // Stops the pending requests and the countdown so that none of their callbacks touch the
        // destroyed view.
        compositeDisposable.dispose()
        timer?.cancel()
        super.onDestroyView()
    }


    /**
     * This is read again on each access and throws a ClassCastException if the host is not a
     * BaseActivity.
     */
    val billingDelegate: BillingDelegate
        get() = (this.activity as BaseActivity).billingDelegate
}
