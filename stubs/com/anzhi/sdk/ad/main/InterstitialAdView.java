package com.anzhi.sdk.ad.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

import com.anzhi.sdk.ad.manage.AnzhiAdCallBack;

/**
 * Stand-in for the ad SDK (served by no registry): an interstitial ad that is made ready by
 * loadAd() and shown once by showAD() as a plain dialog holding a placeholder.
 */
public class InterstitialAdView {
    private final Activity activity;
    private final String appKey;
    private final String posId;
    private final AnzhiAdCallBack callBack;
    private boolean ready;

    public InterstitialAdView(Activity activity, String appKey, String posId, AnzhiAdCallBack callBack) {
        this.activity = activity;
        this.appKey = appKey;
        this.posId = posId;
        this.callBack = callBack;
    }

    public void loadAd() {
        if (appKey.isEmpty() || posId.isEmpty()) {
            callBack.onLoadFailed();
            return;
        }
        ready = true;
        callBack.onReceiveAd();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAD() {
        if (!ready) {
            return;
        }
        ready = false;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
        ad.setMinimumHeight(600);
        ad.setOnClickListener(v -> callBack.onAdClik());
        new AlertDialog.Builder(activity).setView(ad)
                .setOnDismissListener(d -> callBack.onCloseAd())
                .show();
        callBack.onShow();
        callBack.onAdExposure();
    }
}
