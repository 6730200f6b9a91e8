/*
 * Fetches the invite poster JSON from the configured base URL, parses it with Gson on the io
 * scheduler and hands the entity or the error to the attached view on the main thread. The
 * subscription is registered with the base presenter, so detachView disposes it.
 */
package com.pridefen.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dataoke.shoppingguide.app1186671.R;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;
import com.pridefen.shoppingguide.page.personal.invite.contract.InviteContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> {

    public void loadInvitePoster(Context context) {
        // The path is appended directly, so api_base_url must end with a slash.
        String url = context.getString(R.string.api_base_url) + "invite/poster";
        addDisposable(Observable.fromCallable(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream())) {
                // An empty body makes Gson return null, which fromCallable reports as a
                // NullPointerException to showError.
                return new Gson().fromJson(reader, InvitePosterEntity.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::showInvitePoster, getView()::showError));
    }
}
