/*
 * Loads all regions when the first view attaches and runs a debounced live search as the user
 * types. Both paths query the repository on the io scheduler and deliver on the main thread. They
 * turn each result into region view models followed by separators, then replace the adapter
 * contents. Each new search disposes the previous one, so only the latest keyword's result reaches
 * the view. A region click navigates to RegionInfoFragment with the region's id and name.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import android.os.Bundle
import android.widget.EditText
import com.arellomobile.mvp.InjectViewState
import com.galvatro.main.galvatro.common.AdapterItemClickListener
import com.galvatro.main.galvatro.core.base.extended.BaseExtPresenter
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SeparatorViewModel
import com.galvatro.main.galvatro.ui.fragment.regions.repository.RegionsRepository
import com.galvatro.main.galvatro.ui.fragment.regions.repository.convertToViewModel
import com.galvatro.main.galvatro.ui.fragment.regions.viewmodel.RegionItemViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@InjectViewState
class RegionsSearchPresenter : BaseExtPresenter<RegionsSearchView>(), AdapterItemClickListener<BaseViewModel> {
    /**
     * Calls setToolbar before loading, so the toolbar is set up while the list is still empty.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setToolbar()
        loadRegions()
    }

    override fun onItemClicked(action: Int, model: BaseViewModel?, bundle: Bundle?) {
        // Only OPEN on a region item navigates; separators and other actions are ignored.
        if (model is RegionItemViewModel && action == ActionRegion.OPEN) {
            // The keys "id" and "name" must match what the receiving screen reads.
            val bundleG = Bundle()
            bundleG.putInt("id", model.idRegion)
            bundleG.putString("name", model.regionName)
            router.navigateTo("RegionInfoFragment", bundleG)
        }
    }

    /**
     * One repository instance serves both the full load and every search.
     */
    private val regionsRepository = RegionsRepository()
    fun loadRegions() {
        val subscribe = regionsRepository.getRegions()
                .map { it.convertToViewModel() }
                .map {
                    // Each item is followed by a separator, including the last one. For example,
                    // regions [A, B] give [A, sep, B, sep], and an empty result gives an empty
                    // list.
                    val result = ArrayList<BaseViewModel>()
                    for (item in it) {
                        result.add(item)
                        val separator = SeparatorViewModel(1)
                        result.add(separator)
                    }
                    result
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.buildAdapter(it)
                    viewState.hideFullScreenProgress()
                }, {
                    // Errors are printed and the progress shown by the fragment is hidden.
                    viewState.hideFullScreenProgress()
                    onError(it)
                })

        connect(subscribe)
    }
    /**
     * Only prints the stack trace; a null throwable is ignored.
     */
    private fun onError(it: Throwable?) {
        it?.printStackTrace()
    }

    /**
     * Kept so a later registration can dispose the previous text subscription.
     */
    private var textDisposable: Disposable? = null
    fun registerSearchCallbacks(searchEditText: EditText){
        // A new view's edit text replaces the one of the view before.
        textDisposable?.dispose()
        // With a 300 ms debounce, typing "ber" with short pauses between keys triggers a single
        // search for "ber". The debounce emits on the main thread, so the widget's text is read
        // there.
        val subscribe = RxTextView.afterTextChangeEvents(searchEditText)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    val view = it.view()
                    searchKeyword(view.text.toString())
                }, {

                })
        textDisposable = subscribe
        connect(subscribe)
    }
    /**
     * Holds the running search, so a slower earlier query cannot overwrite newer results.
     */
    private var searchDisposable: Disposable? = null
    private fun searchKeyword(keyword: String) {
        searchDisposable?.dispose()
        val subscribe = regionsRepository.searchRegion(keyword)
                .doOnSuccess {
                }
                .map {
                    it.convertToViewModel()
                }
                .map {
                    val result = ArrayList<BaseViewModel>()
                    for (item in it) {
                        result.add(item)
                        val separator = SeparatorViewModel(1)
                        result.add(separator)
                    }
                    result
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike loadRegions, this does not touch the progress indicator.
                    viewState.buildAdapter(it)
                }, {
                    // A failed search is only printed, and the list keeps its previous contents.
                    it.printStackTrace()
                })
        searchDisposable = subscribe
        connect(subscribe)
    }
}
