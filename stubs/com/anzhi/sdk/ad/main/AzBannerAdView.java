package com.anzhi.sdk.ad.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anzhi.sdk.ad.manage.AnzhiAdCallBack;

/**
 * Stand-in for the ad SDK (served by no registry): a banner ad that puts a plain placeholder
 * into its container, or fails to load on an empty id.
 */
public class AzBannerAdView {
    private final Activity activity;
    private final String appKey;
    private final String posId;
    private final AnzhiAdCallBack callBack;
    private final ViewGroup container;

    public AzBannerAdView(Activity activity, String appKey, String posId, AnzhiAdCallBack callBack, ViewGroup container) {
        this.activity = activity;
        this.appKey = appKey;
        this.posId = posId;
        this.callBack = callBack;
        this.container = container;
    }

    public void loadAd() {
        if (appKey.isEmpty() || posId.isEmpty()) {
            callBack.onLoadFailed();
            return;
        }
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
        ad.setOnClickListener(v -> callBack.onAdClik());
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callBack.onReceiveAd();
        callBack.onShow();
        callBack.onAdExposure();
    }
}
