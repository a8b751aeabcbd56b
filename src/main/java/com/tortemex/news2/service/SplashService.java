/*
 * Fetches the splash ad list in the background, preloads each ad's detail image, optionally hands
 * the first ad's action to PreCatchManager2, then stops itself. SplashAdHelper.acquire is called
 * on each start, and every exit path (early network return, success via sendReport, failure) calls
 * release before stopSelf. When the showAdAction extra is set, a hot-words request is also queued.
 */
package com.tortemex.news2.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.bean.SplashAdAction;
import com.tortemex.news2.bean.SplashAdList;
import com.tortemex.news2.bean.SplashCoverUnit;

import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.SplashAdHelper;
import unnamed.UrlBuilder;
import unnamed.AdsLayoutBase;
import unnamed.ShareParams;
import unnamed.NetworkState;
import unnamed.ImageLoader;
import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.PreCatchManager2;

/**
 * 开屏广告服务
 *
 */
public class SplashService extends Service implements PageListener2<SplashAdList> {

    private AdsLayoutBase adHelper = null;
    /**
     * 是否处理广告动作，由意图传递
     */
    private boolean showAdAction = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra means false, which skips both the hot-words request and the report in
        // sendReport.
        showAdAction = intent.getBooleanExtra("showAdAction", false);
        SplashAdHelper.acquire(this);
        if (!NetworkState.isConnected()) {
            SplashAdHelper.release(this);
            this.stopSelf();
            return START_NOT_STICKY;
        }

        // Queued before the slow-network check, so it still goes out when the splash request is
        // skipped; its null listener means no callback reaches this service.
        if (showAdAction) {
            DataRequest hwr = new DataRequest(UrlBuilder.build(ApiUrls.hotWordsUrl), null, HotWordsBean.class, ResponseParsers.hotWordsParser(), false, 257);
            IfengNewsApp.getRequestQueue().add(hwr);
        }
        if (NetworkState.isSlowMobile()) {
            SplashAdHelper.release(this);
            this.stopSelf();
            return START_NOT_STICKY;
        }

        DataRequest sr = new DataRequest<>(ApiUrls.splashAdUrl, this, SplashAdList.class, ResponseParsers.splashAdListParser(), 259);
        IfengNewsApp.getRequestQueue().add(sr);

        // START_NOT_STICKY: if the process is killed, the service is not restarted until another
        // start call.
        return START_NOT_STICKY;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, SplashAdList> request) {
        SplashAdList list = request.getData();

        if (list == null || list.isEmpty()) {
            sendReport(request);
            return;
        }
        // Checked again because the network may have changed while the list loaded; a lost or slow
        // connection skips preloading but still reports and stops.
        if (!NetworkState.isConnected() || NetworkState.isSlowMobile()) {
            sendReport(request);
            return;
        }

        if (adHelper == null) {
            adHelper = new AdsLayoutBase();
        }

        // 预加载广告详情图
        for (SplashCoverUnit cu : list) {
            String detailImage = cu.getDetailImage();
            // Units without a detail image are skipped; each other one is queued to ImageLoader as
            // a Bitmap request.
            if (!TextUtils.isEmpty(detailImage)) {
                ImageLoader.getInstance().add(new DataRequest(detailImage, null, Bitmap.class, 258));
            }
        }

        sendReport(request);
    }

    private void sendReport(DataRequest<?, ?, SplashAdList> request) {
        if (showAdAction) {
            SplashAdList list = request.getData();
            // Only the first unit's action is reported; a null or empty list leaves adAction null,
            // and nothing is queued.
            SplashAdAction adAction = list != null && !list.isEmpty() ? list.get(0).getAdAction() : null;
            if (adAction != null) {
                ShareParams shareParams = new ShareParams();
                shareParams.setContent(adAction.getAdId());
                ArrayList<String> imageUrls = adAction.getPvurl();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    shareParams.setImageUrls(imageUrls);
                } else {
                    // An empty pvurl list is passed on as null rather than as an empty list.
                    shareParams.setImageUrls((ArrayList<String>) null);
                }
                PreCatchManager2.getInstance().addTask(shareParams);
            }
            showAdAction = false;
        }
        SplashAdHelper.release(this);
        this.stopSelf();
    }


    @Override
    public final void onFailure(DataRequest<?, ?, SplashAdList> request) {
        SplashAdHelper.release(this);
        this.stopSelf();
    }

    /**
     * Nothing happens here; release and stop are done in onSuccess and onFailure.
     */
    @Override
    public final void onComplete(DataRequest<?, ?, SplashAdList> request) {

    }


}
