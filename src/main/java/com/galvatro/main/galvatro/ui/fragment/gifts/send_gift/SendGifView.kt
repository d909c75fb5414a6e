/*
 * Declares what the send-gift presenter can ask the screen to do: show the gift, balance and
 * recipient, open the coin purchase dialog and consume a completed purchase.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import com.anjlab.android.iab.v3.TransactionDetails
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galvatro.main.galvatro.core.base.BaseView
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity

/**
 * Makes AddToEndSingleStrategy the default for each method here.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SendGifView : BaseView {
    fun fillGiftInfo(gift: Gift)
    fun fillBalance(coinBalance: Int)
    fun fillUserInfo(userEntity: UserEntity)
    fun showBuyDialog(coinBalance: Int)
    fun consumeCoins(transactionDetails: TransactionDetails)
}
