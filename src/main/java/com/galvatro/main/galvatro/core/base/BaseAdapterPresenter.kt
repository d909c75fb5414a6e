/*
 * Presenter base that keeps an ordered list of BaseViewModel items for an adapter and collects Rx
 * subscriptions so they all end together in onDestroy. Subclasses fill the list through the
 * protected helpers, and the click handlers do nothing until overridden.
 */
package com.galvatro.main.galvatro.core.base

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseAdapterPresenter<T : MvpView> : BasePresenter<T>(), IAdapterClicker {

    private val items: MutableList<BaseViewModel> = mutableListOf()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns the backing list itself, so changes made through it and through the helpers are seen
     * by both.
     */
    val data: MutableList<BaseViewModel>
        get() = items

    public override fun attachView(view: T) {
        super.attachView(view)
    }

    /**
     * Removes and then inserts at the same index, so position must be within 0 until size or
     * removeAt throws.
     */
    protected fun replaceItem(viewModel: BaseViewModel, position: Int) {
        items.removeAt(position)
        items.add(position, viewModel)
    }

    protected fun addItem(viewModel: BaseViewModel) {
        items.add(viewModel)
    }

    protected fun addItems(viewModels: List<BaseViewModel>) {
        viewModels.forEach {
            items.add(it)
        }
    }

    fun removeItem(baseViewModel: BaseViewModel) {
        items.remove(baseViewModel)
    }

    fun clearData() {
        items.clear()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    /**
     * JvmName avoids a JVM signature clash with the extension above, which also compiles to
     * connect(Disposable).
     */
    @JvmName("connectDisposable")
    fun connect(disposable: Disposable) = disposable.connect()

    override fun onItemClick(action: Int) {
    }

    override fun onItemClick(action: Int, model: BaseViewModel, bundle: Bundle?) {
    }

}
