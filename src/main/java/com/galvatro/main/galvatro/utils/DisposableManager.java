package com.galvatro.main.galvatro.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a presenter and ends them all at once.
 */
public class DisposableManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Ends every subscription added so far; the manager stays usable for new ones.
     */
    public void dispose() {
        disposables.clear();
    }
}
