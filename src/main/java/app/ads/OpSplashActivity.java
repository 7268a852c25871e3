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
    public Class nextActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(this);
        container.setLayoutParams(rl);
        final FrameLayout adlayout=new FrameLayout(this);
        FrameLayout.LayoutParams ala=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        skipView = new TextView(this);
        skipView.setText("");
        RelativeLayout.LayoutParams rlf=new RelativeLayout.LayoutParams(250,75);
        rlf.setMargins(32, 48, 48, 32);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextColor(Color.WHITE);
        rlf.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlf.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // 在这里设置边框的颜色
        int strokeWidth = 5; // 边框宽度
        int roundRadius = 45; // 圆角半径
        int strokeColor = Color.parseColor("#FFFFFF");
        int fillColor = Color.parseColor("#80000000");//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        gd.setStroke(strokeWidth, strokeColor);
        gd.setShape(GradientDrawable.RECTANGLE);
        skipView.setBackground(gd);
        container.addView(adlayout, ala);
        container.addView(skipView, rlf);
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
        splashId=splashId.substring(1);

        String opSc=pInfo.applicationInfo.metaData.get("opnext").toString();
        try {
            nextActivity=Class.forName(opSc);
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
                OpSplashActivity.this.onAdFailed("0");
            }

            @Override
            public void onADTick(long l) {
                OpSplashActivity.this.onADTick2(l);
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

    public void onADTick2(long millisUntilFinished) {
        skipView.setText(String.format("%d", Math.round(millisUntilFinished / 1000f)));
    }

    public void onNoAD(int arg0) {
        Log.i("AD_DEMO", "SplashADPresent");
        skipView.setVisibility(View.GONE);
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }


    public void onAdClick() {
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }

    public void onAdFailed(String arg0) {
        skipView.setVisibility(View.GONE);
        startActivity(new Intent(OpSplashActivity.this,nextActivity));
        finish();
    }
}
