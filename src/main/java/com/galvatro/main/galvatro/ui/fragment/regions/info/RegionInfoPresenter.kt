/*
 * Loads a region by id from RegionsRepository on the IO scheduler and passes it to fillInfo on the
 * main thread through the view state; errors are only printed.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.ui.fragment.regions.repository.RegionsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class RegionInfoPresenter : BaseExtPresenter<RegionInfoView>() {
    private var regionsRepository = RegionsRepository()

    fun loadRegion(id: Int) {
        // Each call starts a new subscription, so two calls deliver two results to fillInfo.
        var disposable = regionsRepository.getRegionById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.fillInfo(it)
            }, { error ->
                error.printStackTrace()
            })
        connect(disposable)
    }
}
