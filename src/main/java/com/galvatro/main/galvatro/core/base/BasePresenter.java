/*
 * Presenter base that gathers Rx subscriptions in a DisposableManager, disposed when the presenter
 * is destroyed. Strings and the router are resolved through the application instance, so neither
 * needs an attached view.
 */
package com.galvatro.main.galvatro.core.base;

import android.content.Context;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.interfaces.ModelProvider;
import com.galvatro.main.galvatro.interfaces.RouterProvider;
import com.galvatro.main.galvatro.utils.DisposableManager;

import io.reactivex.disposables.Disposable;

import ru.terrakok.cicerone.Router;

public class BasePresenter<V extends MvpView> extends MvpPresenter<V> implements ModelProvider, RouterProvider {
    public final static String TAG = BasePresenter.class.getSimpleName();
    /**
     * Subscriptions added here live until onDestroy, not until detachView, so they keep running
     * while no view is attached.
     */
    public final DisposableManager disposableManager = new DisposableManager();

    @Override
    public void onDestroy() {
        disposableManager.dispose();
        super.onDestroy();
    }

    public final void addDisposable(Disposable disposable) {
        disposableManager.add(disposable);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
    }

    protected String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /**
     * The application object serves as the context, so strings resolve without a view; it is not
     * an activity context.
     */
    public Context getContext() {
        return GalvatroApp.getInstance();
    }

    @Override
    public Router getRouter() {
        return GalvatroApp.getInstance().getRouter();
    }
}
