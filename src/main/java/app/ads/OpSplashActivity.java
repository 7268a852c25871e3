/*
 * Shows a full-screen splash ad, then opens the activity named by the "opnext" meta-data. onCreate
 * builds a RelativeLayout holding a black ad area and a rounded countdown label at the top right,
 * reads "adkey", "spid" and "opnext", resolves the next class, and hands the container and label
 * to AzSplashAd. The SDK callbacks lead into this class's methods: a click, a close or a load
 * failure starts nextActivity and finishes, and each tick updates the label. If the next class
 * cannot be found, the activity finishes before any ad or content view is set up.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anzhi.sdk.ad.main.AzSplashAd;
import com.anzhi.sdk.ad.manage.AnzhiAdCallBack;

/**
 * 开屏广告界面，读取meta配置id，结束后跳转到opnext指定的界面
 */

public class OpSplashActivity extends Activity  {

    private TextView skipView;
    private AzSplashAd splashAD;
    private ViewGroup container;
    /**
     * Every navigating method starts this class, so it must be resolved before any SDK callback
     * arrives.
     */
    public Class nextActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must come before setContentView, which is called last in this method, or
        // the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams containerParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(this);
        container.setLayoutParams(containerParams);
        final FrameLayout adlayout=new FrameLayout(this);
        FrameLayout.LayoutParams adLayoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        skipView = new TextView(this);
        skipView.setText("");
        // These are raw pixel sizes, not dp, so the label's physical size varies by screen
        // density.
        RelativeLayout.LayoutParams skipParams=new RelativeLayout.LayoutParams(250,75);
        skipParams.setMargins(32, 48, 48, 32);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextColor(Color.WHITE);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // 在这里设置边框的颜色
        int strokeWidth = 5; // 边框宽度
        int roundRadius = 45; // 圆角半径
        int strokeColor = Color.WHITE;
        // The alpha byte 0x80 is 128 of 255, which gives a roughly half-transparent black fill.
        int fillColor = Color.parseColor("#80000000");//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        gd.setStroke(strokeWidth, strokeColor);
        gd.setShape(GradientDrawable.RECTANGLE);
        skipView.setBackground(gd);
        // adlayout is added first so that skipView draws above it. The SDK receives container, not
        // adlayout.
        container.addView(adlayout, adLayoutParams);
        container.addView(skipView, skipParams);
        adlayout.setBackgroundColor(Color.BLACK);
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appId=pInfo.applicationInfo.metaData.get("adkey").toString();
        String splashId=pInfo.applicationInfo.metaData.get("spid").toString();
        // The first character of spid is dropped, so "x123" becomes "123". An empty value throws
        // StringIndexOutOfBoundsException.
        splashId=splashId.substring(1);

        String nextActivityName=pInfo.applicationInfo.metaData.get("opnext").toString();
        try {
            // Needs a fully qualified class name. On failure the method finishes and returns
            // before the splash ad is created.
            nextActivity=Class.forName(nextActivityName);
        } catch (ClassNotFoundException e) {
            finish();
            e.printStackTrace();
            return;
        }
        splashAD = new AzSplashAd(OpSplashActivity.this, appId,splashId , new AnzhiAdCallBack() {
            @Override
            public void onShow() {

            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdClik() {
                OpSplashActivity.this.onADClicked();
            }

            @Override
            public void onCloseAd() {
                OpSplashActivity.this.onADDismissed();
            }

            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onLoadFailed() {
                // The "0" is passed only to satisfy the signature, because onAdFailed never reads
                // its argument.
                OpSplashActivity.this.onAdFailed("0");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                OpSplashActivity.this.onADTick(millisUntilFinished);
            }
        }, container, skipView);
        setContentView(container);

    }

    private void init(String appId) {
    }
    private void fetchSplashAd(String splashId)
    {
    }
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADPresent");
        // Calling finish after starting the next activity removes the splash from the back stack,
        // so Back does not return to it.
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }

    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADPresent");
        skipView.setVisibility(View.GONE);
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();

    }

    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    public void onADTick(long millisUntilFinished) {
        // Milliseconds are rounded to whole seconds, so 4499 shows "4" and 4500 shows "5".
        skipView.setText(String.format("%d", Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * Behaves the same as onADDismissed and ignores errorCode.
     */
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "SplashADPresent");
        skipView.setVisibility(View.GONE);
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }


    /**
     * Navigates like onADClicked but without logging.
     */
    public void onAdClick() {
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }

    public void onAdFailed(String errorCode) {
        skipView.setVisibility(View.GONE);
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }
}
