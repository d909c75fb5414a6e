/*
 * Drives the send-gift screen. loadData fetches the recipient, the gift and the current user's
 * profile without waiting on one another, and each result is kept in a field and shown in the
 * view. sendGift compares the stored coin balance with the gift price, then either sends the gift
 * and opens the recipient's gift list, or asks the view to offer a coin purchase. After a
 * purchase, sendTransaction reports it and reloads the profile so the balance is refreshed.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import android.os.Bundle
import android.util.Log
import com.anjlab.android.iab.v3.TransactionDetails
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.models.BillingModel
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.models.dto.DefaultResponseType
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.models.gifts.GiftSendResponse
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity
import com.galvatro.main.galvatro.respository.GiftRepository
import com.galvatro.main.galvatro.ui.fragment.user_like.interactor.UserInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class SendGifPresenter : BaseExtPresenter<SendGifView>() {

    /**
     * These are set by loadData and read by sendGift and onGiftSent, so loadData must run first.
     */
    private var userId: Int = 0
    private var giftId: Int = 0
    private var userEntity: UserEntity? = null
    private var gift: Gift? = null
    /**
     * This stays zero until the current user's profile loads, and it is replaced on every later
     * profile load.
     */
    private var coinBalance: Int = 0


    private val billingModel = BillingModel()
    private val userModel = UserModel()
    private val userInteractor = UserInteractor()
    private var giftRepository = GiftRepository()

    fun loadData(userId: Int, giftId: Int) {
        this.userId = userId
        this.giftId = giftId

        // All three requests run on the io scheduler independently, so their callbacks reach the
        // main thread in any order.
        userInteractor
            .getUserById(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onProfileLoaded, this::onError)
            .connect()

        loadGift(giftId)
        loadMyProfile()
    }

    private fun loadMyProfile() {
        userInteractor
            .getMyProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoadedMyProfile, this::onError)
            .connect()
    }

    private fun onLoadedMyProfile(userEntity: UserEntity?) {
        // A null profile counts as zero coins.
        coinBalance = userEntity?.coinBalance ?: 0
        viewState.fillBalance(userEntity?.coinBalance ?: 0)
    }

    private fun onProfileLoaded(userEntity: UserEntity) {
        this.userEntity = userEntity
        viewState.fillUserInfo(userEntity)
    }

    private fun onGiftLoaded(gift: Gift) {
        this.gift = gift

        viewState.fillGiftInfo(gift)
    }

    private fun loadGift(giftId: Int) {
        userInteractor
            .getGiftById(giftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onGiftLoaded, this::onError)
            .connect()
    }

    private fun onError(throwable: Throwable) {
        // Failures from every request are only printed, and the view is not told.
        throwable.printStackTrace()
    }

    fun sendGift(text: String) {
        // Until the gift has loaded, its price counts as 0, so the send goes ahead. With a balance
        // of 30 and a price of 50, the else branch runs instead and nothing is sent.
        if (coinBalance >= (gift?.price ?: 0L)) {
            giftRepository.sendGift(userId, giftId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGiftSent, this::onError)
                .connect()
        } else {
            viewState.showBuyDialog(coinBalance)
        }
    }

    private fun onGiftSent(giftSendResponse: GiftSendResponse) {
        // This opens the recipient's gift list, flagged as not the current user's own gifts.
        val bundle = Bundle()
        bundle.putInt("user_id", userId)
        bundle.putBoolean("is_my_gifts", false)
        router.newScreenChain("UserGiftsFragment", bundle)
    }

    fun sendTransaction(
        transactionDetails: TransactionDetails
    ) {


        // The purchase's response data, signature and token go to the billing model, and coins are
        // consumed only after that call succeeds.
        billingModel
            .purchaseSubscribe(
                transactionDetails.purchaseInfo.responseData,
                transactionDetails.purchaseInfo.signature,
                transactionDetails.purchaseInfo.purchaseData.purchaseToken
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSendSignature(it, transactionDetails) }, this::onError)
            .connect()
    }

    fun onSendSignature(
        defaultResponseType: DefaultResponseType,
        transactionDetails: TransactionDetails
    ) {
        // Consumption is left to the view, and the profile is reloaded so that coinBalance and the
        // shown balance are fetched again after the purchase.
        viewState.consumeCoins(transactionDetails)
        loadMyProfile()
        Log.d(
            "SendGifPresenter",
            "onSendSignature() called with: defaultResponseType = [$defaultResponseType]"
        )
    }

}
