/*
 * Shows the send-gift screen and passes user actions to SendGifPresenter. onViewCreated reads the
 * recipient and gift ids from the arguments, asks the presenter to load them and wires the send
 * button. The presenter then fills the screen through the SendGifView methods. Coins are bought
 * through BuyCoinDialogFragment, and a successful result goes back to the presenter. consumeCoins
 * hands the purchased product id to the activity's billing delegate.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.anjlab.android.iab.v3.TransactionDetails
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseActivity
import com.galvatro.main.galvatro.core.base.extended.BaseExtFragment
import com.galvatro.main.galvatro.extentions.showSnackMessage
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.ui.fragment.purchase.dialog.BuyCoinDialogFragment
import com.galvatro.main.galvatro.utils.BindingAdapterUtils

import kotlinx.android.synthetic.main.screen_send_gift.*

class SendGiftFragment : BaseExtFragment(), SendGifView {

    @InjectPresenter lateinit var presenter: SendGifPresenter
    override val layoutRes: Int = R.layout.screen_send_gift

    companion object {
        const val TAG = "SendGiftFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): Fragment {
            return SendGiftFragment().also {
                it.arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without a bundle, for example when it was
        // not built through newInstance.
        val userId = arguments!!.getInt("user_id")
        val idGifType = arguments!!.getInt("id_gift")
        presenter.loadData(userId, idGifType)
        setupToolbar()
        sendGiftButton.setOnClickListener {
            val message = letterEditText.text.toString()
            presenter.sendGift(message)
        }
    }

    override fun fillGiftInfo(gift: Gift) {
        with(giftImageView) {
            // thumbnail(0.5f) loads a half-size version first, the ava drawable shows until an
            // image arrives, and DiskCacheStrategy.ALL caches both the source and the resized
            // data.
            Glide.with(this)
                .load(gift.imageOriginal)
                .thumbnail(0.5f)
                .placeholder(R.drawable.ava)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
        }
        with(costTextView) {
            // The price is followed by a plural word from plurals_coins chosen by the price as an
            // int; for example, price 5 gives "5 " plus the quantity string for 5.
            text = "${gift.price} "+ this@SendGiftFragment.context?.resources?.getQuantityString(R.plurals.plurals_coins, gift.price.toInt()
                )
        }
    }

    override fun consumeCoins(transactionDetails: TransactionDetails) {
        (activity as BaseActivity).billingDelegate.consumePurchase(transactionDetails.purchaseInfo.purchaseData.productId)
    }

    override fun showBuyDialog(coinBalance: Int) {
        // fragmentManager!! throws when the fragment is not attached. Only a successful purchase
        // shows the snack message and reaches the presenter; any other result is ignored.
        BuyCoinDialogFragment.showDialog(fragmentManager!!, coinBalance) { transactionDetails, success ->
            if (success) {
                showSnackMessage(
                    "Баланс пополнен"
                )
                presenter.sendTransaction(transactionDetails)

            }
        }
    }

    fun setupToolbar() {
        // Leaves the action bar alone when the fragment has no view, because the toolbar is looked
        // up in that view.
        if (view == null) return
        (activity as AppCompatActivity).apply {
            setSupportActionBar(this@SendGiftFragment.toolbar)
            supportActionBar?.apply {
                title = this@SendGiftFragment.getString(R.string.gift_toolbar_title)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
            }
        }
    }

    override fun fillBalance(coinBalance: Int) {
        balanceTextView.text = ("Ваш баланс: $coinBalance")
    }

    override fun fillUserInfo(userEntity: UserEntity) {
        BindingAdapterUtils.loadRoundImage(userAvatarImageView, userEntity.avatarUrl)
        userNameTextView.text = (userEntity.userName)
    }
}
