/*
 * Holds the attached view and its Rx subscriptions; detachView disposes them all and drops the
 * view, so getView returns null afterwards.
 */
package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so later subscriptions can still be
        // added.
        disposables.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
