/*
 * Drives the purchase screen. checkLikes loads the profile on an io thread and tells the view on
 * the main thread whether likes are available. onPurchaseClick sends a finished store transaction
 * to the billing model and only then reloads the user's own profile. When both succeed, the
 * unlimited flag in in-memory storage is set from that profile, a sticky payment-success event is
 * posted and the router leaves the screen. Every subscription is handed to connect from the base
 * presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.event.AppEvent
import com.galvatro.main.galvatro.extentions.async
import com.galvatro.main.galvatro.models.BillingModel
import com.galvatro.main.galvatro.models.UserModel
import com.galvatro.main.galvatro.models.dto.ProfileType
import com.galvatro.main.galvatro.persistance.setUnlim
import com.galvatro.main.galvatro.ui.fragment.user_like.interactor.UserInteractor
import com.anjlab.android.iab.v3.TransactionDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

@InjectViewState
class PurchasePresenter : BaseExtPresenter<PurchaseView>() {
    private val userModel = UserModel()
    private val billingModel = BillingModel()
    private val getUserInteractor = UserInteractor()

    private fun onProfileGetSuccess(profileType: ProfileType) {
        viewState!!.setLikesAvailable(profileType.isLikeIsAvailable)
    }

    fun checkLikes() {
        connect(userModel.profile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profileType -> onProfileGetSuccess(profileType) }, { throwable -> onError(throwable) }))
    }

    /**
     * A null details or purchase info becomes a null argument, not an error.
     */
    fun onPurchaseClick(productId: String?, details: TransactionDetails?) {
        connect(billingModel
                .purchaseSubscribe(details?.purchaseInfo?.responseData, details?.purchaseInfo?.signature, details?.purchaseInfo?.purchaseData?.purchaseToken)
                .flatMap {
                    getUserInteractor.getMyProfile()
                }
                .async()
                .subscribe({
                    GalvatroApp.getInstance().applicationComponent.inMemoryStorage()
                            .setUnlim(it.isValidSubscribe)

                    // Being sticky, the event still reaches subscribers that register after it is
                    // posted.
                    EventBus.getDefault().postSticky(AppEvent.SUCCESS_PAYMENT)
                    router.exit()
                }, { it.printStackTrace() })
        )
    }

    private fun onError(throwable: Throwable) {

    }
}
