/*
 * Base screen that wires a presenter to the activity: onCreate sets the layout, binds views,
 * creates and attaches the presenter, then calls initView; onDestroy detaches the presenter, which
 * disposes its subscriptions.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

public abstract class BaseMvpActivity extends AppCompatActivity {

    protected Context context;
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist, and precede initView,
        // which uses them.
        ButterKnife.bind(this);
        presenter = newPresenter();
        // Attached before initView, so initView may start requests that report back to this view.
        presenter.attachView(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Detaching first disposes pending subscriptions, so no late result reaches the destroyed
        // screen.
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected abstract BasePresenter newPresenter();

    protected abstract void initView();

    protected abstract int getLayoutId();

    public BasePresenter getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return context;
    }

    protected void addDisposable(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    public void showError(Throwable e) {
        e.printStackTrace();
    }
}
