package com.anzhi.sdk.ad.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.anzhi.sdk.ad.manage.AnzhiAdCallBack;

/**
 * Stand-in for the ad SDK (served by no registry): a splash ad that shows a plain placeholder
 * in the container and counts down a few seconds, or fails to load on an empty id.
 */
public class AzSplashAd {
    private static final long MILLIS = 5000;

    private final Handler handler;
    private final AnzhiAdCallBack callBack;
    private long left = MILLIS;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                close();
                return;
            }
            callBack.onADTick(left);
            left -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public AzSplashAd(Activity activity, String appId, String posId, AnzhiAdCallBack callBack,
                      ViewGroup container, View skipView) {
        this.callBack = callBack;
        handler = new Handler(activity.getMainLooper());
        if (appId.isEmpty() || posId.isEmpty()) {
            callBack.onLoadFailed();
            return;
        }
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        ad.setOnClickListener(v -> {
            handler.removeCallbacks(tick);
            callBack.onAdClik();
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skipView.bringToFront();
        skipView.setOnClickListener(v -> close());
        callBack.onReceiveAd();
        callBack.onShow();
        callBack.onAdExposure();
        tick.run();
    }

    private void close() {
        handler.removeCallbacks(tick);
        callBack.onCloseAd();
    }
}
