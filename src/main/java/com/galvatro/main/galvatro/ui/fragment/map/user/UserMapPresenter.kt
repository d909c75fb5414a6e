/*
 * Presenter for the user map screen; exit leaves the screen through the base class's router.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter

@InjectViewState
class UserMapPresenter : BaseExtPresenter<UserMapView>() {
    fun exit() {
        router.exit()
    }
}
