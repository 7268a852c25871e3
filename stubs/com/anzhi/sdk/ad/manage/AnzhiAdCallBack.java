package com.anzhi.sdk.ad.manage;

/**
 * Stand-in for the ad SDK (served by no registry): the callbacks its ads report to.
 */
public interface AnzhiAdCallBack {
    void onADTick(long millisUntilFinished);

    void onShow();

    void onAdExposure();

    void onAdClik();

    void onCloseAd();

    void onReceiveAd();

    void onLoadFailed();
}
