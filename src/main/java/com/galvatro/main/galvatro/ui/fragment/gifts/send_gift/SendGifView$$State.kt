/*
 * Queues every SendGifView call as a Moxy command and forwards it to the attached views, so a view
 * that attaches later can replay what is still held. Each method builds its command and passes it
 * to mViewCommands.beforeApply. It then calls the same method on every attached view and ends with
 * afterApply. When no view is attached it returns right after beforeApply, leaving the command
 * queued. The inner command classes carry the arguments and repeat the call in apply, and each
 * command's strategy decides what stays in the queue.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import com.anjlab.android.iab.v3.TransactionDetails
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galvatro.main.galvatro.models.gifts.Gift
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity

class `SendGifView$$State` : MvpViewState<SendGifView>(), SendGifView {
    override fun fillGiftInfo(gift: Gift) {
        val command = FillGiftInfoCommand(gift)
        // beforeApply must come before the empty check because it is what stores the command, so a
        // call made while the fragment has no view still reaches the view once one attaches.
        this.mViewCommands.beforeApply(command)
        // With no views the method stops here and afterApply is skipped; every method in this
        // class returns early in the same way.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.fillGiftInfo(gift)
        }
        // afterApply runs only after every view has been updated, so the strategy can drop
        // commands it should not replay.
        this.mViewCommands.afterApply(command)
    }

    override fun fillBalance(coinBalance: Int) {
        val command = FillBalanceCommand(coinBalance)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.fillBalance(coinBalance)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun fillUserInfo(userEntity: UserEntity) {
        val command = FillUserInfoCommand(userEntity)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.fillUserInfo(userEntity)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showBuyDialog(coinBalance: Int) {
        val command = ShowBuyDialogCommand(coinBalance)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showBuyDialog(coinBalance)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun consumeCoins(transactionDetails: TransactionDetails) {
        val command = ConsumeCoinsCommand(transactionDetails)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.consumeCoins(transactionDetails)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * showMessage and manageFullProgress come through BaseView rather than SendGifView's own
     * declarations, but they are queued the same way.
     */
    override fun showMessage(message: CharSequence) {
        val command = ShowMessageCommand(message)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showMessage(message)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun manageFullProgress(show: Boolean) {
        val command = ManageFullProgressCommand(show)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.manageFullProgress(show)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Tagged fillGiftInfo under AddToEndSingleStrategy, so a new command replaces any queued one
     * of the same kind and only the latest gift is replayed.
     */
    inner class FillGiftInfoCommand internal constructor(val gift: Gift) :
        ViewCommand<SendGifView>("fillGiftInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.fillGiftInfo(gift)

        }

    }

    inner class FillBalanceCommand internal constructor(val coinBalance: Int) :
        ViewCommand<SendGifView>("fillBalance", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.fillBalance(coinBalance)

        }

    }

    inner class FillUserInfoCommand internal constructor(val userEntity: UserEntity) :
        ViewCommand<SendGifView>("fillUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.fillUserInfo(userEntity)

        }

    }

    /**
     * Unlike the other commands this one uses OneExecutionStateStrategy, so once it has reached a
     * view it is removed and the buy dialog does not reopen on re-attach; if no view was attached
     * it waits in the queue for the first one.
     */
    inner class ShowBuyDialogCommand internal constructor(val coinBalance: Int) :
        ViewCommand<SendGifView>("showBuyDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.showBuyDialog(coinBalance)

        }

    }

    inner class ConsumeCoinsCommand internal constructor(val transactionDetails: TransactionDetails) :
        ViewCommand<SendGifView>("consumeCoins", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.consumeCoins(transactionDetails)

        }

    }

    /**
     * AddToEndSingleStrategy keeps the last message queued, so it is shown again each time a view
     * attaches.
     */
    inner class ShowMessageCommand internal constructor(val message: CharSequence) :
        ViewCommand<SendGifView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.showMessage(message)

        }

    }

    inner class ManageFullProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<SendGifView>("manageFullProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendGifView) {
            mvpView.manageFullProgress(show)

        }

    }
}
