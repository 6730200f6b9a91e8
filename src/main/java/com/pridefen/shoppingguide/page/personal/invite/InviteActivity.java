/*
 * Shows a swipeable carousel of invite posters alongside the user's invite code and a QR image,
 * and lets the user copy the code or share or save a snapshot of the invite card. initView sets up
 * the top bar and the carousel, shows a loading state and asks the presenter to load poster data.
 * The presenter answers through showInvitePoster or showError. showInvitePoster stores the invite
 * code and download address, which copyCode and loadPoster read later. loadPoster runs for the
 * first poster and again on each page change. Sharing goes through the share helper when CheckUtil
 * allows it; otherwise storage permission is requested and the card image is saved to a file.
 */
package com.pridefen.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1186671.R;
import com.pridefen.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.pridefen.shoppingguide.page.personal.invite.contract.InviteContract;
import com.pridefen.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.pridefen.shoppingguide.util.common.ClipboardUtil;
import com.pridefen.shoppingguide.util.common.DimenUtil;
import com.pridefen.shoppingguide.util.picload.BitmapLoader;
import com.pridefen.shoppingguide.widget.toast.ToastUtil;
import com.dtk.share.ShareHelper;
import com.dtk.lib_base.image.ViewShotUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.check.CheckUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity
        implements InviteContract.InviteView {

    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.image)
    ImageView image;
    /**
     * The card whose rendered bitmap is what gets shared or saved.
     */
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    /**
     * Created with no data in initView and filled by showInvitePoster.
     */
    private InviteAdapter adapter;
    /**
     * Null until poster data arrives; while it is empty, loadPoster skips building the QR image.
     */
    private String downloadAddress;
    /**
     * Null until poster data arrives; copyCode does nothing while it is empty.
     */
    private String inviteCode;

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    /**
     * When sharing is not possible, the same button saves the card image instead, after a
     * permission check.
     */
    @OnClick(R.id.tv_share)
    void share() {
        if (CheckUtil.canShare(getContext())) {
            shareCard();
        } else {
            checkPermissionAndShare();
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // Guards against copying before the poster data has loaded.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show("");
            ClipboardUtil.copy(inviteCode);
        }
    }

    @Override
    protected BasePresenter newPresenter() {
        return createInvitePresenter();
    }

    /**
     * Protected so a subclass can supply its own InvitePresenter; the casts in initView and
     * showError expect this type.
     */
    protected InvitePresenter createInvitePresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        topBar.addBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);

        adapter = new InviteAdapter(null);
        // The copy and share actions stay hidden until at least one poster has arrived.
        layout_action.setVisibility(View.GONE);

        // The share button's label is changed when sharing is unavailable, because tapping it then
        // saves the image.
        if (!CheckUtil.canShare(getContext())) {
            tv_share.setText("");
        }

        // The carousel uses scaled pages spaced 5 dp apart and scrolls endlessly. Each page
        // selection reloads the large poster image and the QR code for that item.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(this, DimenUtil.dp2px(5.0));
        scaleLayoutManager.setInfinite(true);
        scaleLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                loadPoster(adapter.getItem(i), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        scaleLayoutManager.setCenterOnTop(true);

        recycerview.setLayoutManager(scaleLayoutManager);
        recycerview.setAdapter(adapter);

        // The snap helper settles the carousel so one poster sits centered after each fling.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(recycerview);

        // The loading view stays up until showInvitePoster or showError replaces it.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showInvitePoster(InvitePosterEntity posterEntity) {
        // Content is shown even when the entity is null, in which case nothing else changes.
        load_status_view.showContent();
        if (posterEntity != null) {
            inviteCode = posterEntity.getInviteCode();
            tv_invite_code.setText(posterEntity.getInviteCode());
            downloadAddress = posterEntity.getDownloadAddress();
            adapter.setInviteInfo(posterEntity.getDownloadAddress(), posterEntity.getInviteCode());
            adapter.setNewData(posterEntity.getPosterList());
            // A null poster list leaves the action row as it was. For example, with three posters
            // the row appears and poster 0 is loaded; with an empty list it is hidden.
            if (posterEntity.getPosterList() != null && posterEntity.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (posterEntity.getPosterList() != null && posterEntity.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                loadPoster(posterEntity.getPosterList().get(0), downloadAddress);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // Retry reruns the same load. Each error replaces the previous retry listener.
        super.showError(e);
        load_status_view.showError();
        load_status_view.setRetryClickListener(v ->
                ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share callbacks receive the outcome from the
        // target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareCard() {
        // The card is captured at the moment of the tap. Only errors are reported to the user;
        // start, result and cancel are ignored.
        ShareHelper.getInstance().shareImage(this, "", ViewShotUtil.viewToBitmap(layout_invite), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "" + throwable.toString(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    private void checkPermissionAndShare() {
        // RxPermissions emits a single boolean that is true only when every requested permission
        // is granted. The subscription is registered for disposal with the activity.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveCardImage();
                    } else {
                        ToastUtil.show("");
                    }
                })
        );
    }

    private void saveCardImage() {
        // The view is rendered to a bitmap on an IO thread, then saved on the main thread at
        // quality 100. The file name carries a millisecond timestamp so each save gets a distinct
        // file.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(ViewShotUtil.viewToBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ViewShotUtil.saveImage(InviteActivity.this, bitmap, 100, "shop_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("" + throwable);
                    }
                }));
    }

    /**
     * imgUrl is loaded into the large poster image, and data, the download address, is turned into
     * the bitmap for qr_img.
     */
    protected void loadPoster(String imgUrl, String data) {
        Glide.with(this).load(imgUrl).into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        if (!TextUtils.isEmpty(data)) {
            // The bitmap built from the download address is shown in the QR image view
            addDisposable(Observable.just(BitmapLoader.load(data))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // When no bitmap is produced, qr_img keeps whatever it showed before.
                    if (bitmap == null) return;
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The bitmap is encoded as PNG bytes so Glide can load it from a byte array;
                    // PNG is lossless, so the quality value has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    Glide.with(context).load(bos.toByteArray()).into(qr_img);
                    bos.close();
                }
            }));
        }
    }

}
