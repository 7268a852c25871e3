/*
 * Reads the app's manifest meta-data in init, stores the values in static fields, then on the UI
 * thread adds a banner overlay and schedules an interstitial ad. The banner's position and scale
 * come from the "dir" and "scale" values, and both ad views use adKey plus the ids taken from
 * "ids". Every other method casts the shared static context to Activity, so init must run first
 * and must receive an Activity. popWidow shows a non-cancelable dialog whose positive button
 * starts showList, but only when showListFlag is nonzero and nums equals the tested constant.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anzhi.sdk.ad.main.AzBannerAdView;
import com.anzhi.sdk.ad.main.InterstitialAdView;
import com.anzhi.sdk.ad.manage.AnzhiAdCallBack;

import java.io.IOException;
import java.io.InputStream;

public class Ad2 {
    private static int showListFlag;//显示list标志
    static Object defaultMeta;//默认metaData
    /**
     * For example, a value of "1-2-30" splits into "1" (vertical), "2" (horizontal) and "30"
     * (time).
     */
    static String dirConfig;//从meta中读取的dir配置，格式为 上下-左中右-时间
    static Context context;
    static boolean isShow=false;//是否正在显示
    static String adKey;//adkey，也用作appid
    static int nums=3000;
    static int timeSeconds;
    static String bannerId;//banner广告id
    /**
     * Expected as "X-Y", for example "1.0-0.8", which init splits into scaleX "1.0" and scaleY
     * "0.8" for addBanner.
     */
    private static Object scaleMeta;//广告缩放参数
    static AzBannerAdView bannerAd;
    static FrameLayout bannerLayout;
    static String screenId;//插屏广告id
    static int isShowFull;
    private static String scaleX;
    private static String scaleY;
    static boolean isStart=false;
    static AlertDialog dialog;//弹出的提示框


    //初始化广告，从meta中读取配置
    public static void init(Context con)
    {

        // Kept statically because addBanner, addScreen, showFullScreen and popWidow take no
        // context argument and cast this one to Activity.
        context=con;
        //读取配置
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo = null;
        try {
            // GET_META_DATA is what fills applicationInfo.metaData, which every read below depends
            // on.
            pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        defaultMeta=pInfo.applicationInfo.metaData.get("");
        // Each of "dir", "adkey", "scale" and "ids" must be present, because toString() is called
        // on the looked-up value.
        dirConfig=pInfo.applicationInfo.metaData.get("dir").toString();
        adKey=pInfo.applicationInfo.metaData.get("adkey").toString();
        // The third dash-separated field must be an integer. "1-2-30" gives 30, while "1-2" throws
        // ArrayIndexOutOfBoundsException and "1-2-x" throws NumberFormatException.
        timeSeconds=Integer.parseInt(dirConfig.split("-")[2]);
        Activity activity=(Activity)context;
        scaleMeta=pInfo.applicationInfo.metaData.get("scale");
        // A scale value without a '-' makes the [1] index on the next line throw.
        scaleX=scaleMeta.toString().split("-")[0];
        scaleY=scaleMeta.toString().split("-")[1];
        //执行初始化广告操作
        startAD(activity,new String[]{adKey});
        String ids=pInfo.applicationInfo.metaData.get("ids").toString();
        // "ids" is split on '@', so "B1@S1" gives bannerId "B1" and screenId "S1". A value without
        // '@' throws on the screenId line.
        bannerId=ids.split("@")[0];
        screenId=ids.split("@")[1];
        //增加广告
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addBanner();
                addScreen();
            }
        });
    }
    static void startAD(Activity activity,String[] appIds)
    {
    }
    public static void checkAdShow(Context context,FrameLayout frameLayout)
    {
    }
    public static void addFullScreen(boolean addScreenOver)
    {
    }
    public static void startCheck()
    {
    }

    public static void showFullScreen()
    {
        // Decodes the asset a.png and makes it the window background. The stream is closed right
        // after decoding and before the drawable is built.
        Activity activity=(Activity) context;

        InputStream is = null;

        try {
            is = activity.getAssets().open("a.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Drawable bitmapDrawable = new BitmapDrawable(bitmap);
        activity.getWindow().setBackgroundDrawable(bitmapDrawable);
    }

    public static void addScreen()
    {
        final Activity activity=(Activity) context;
        // adKey serves as the app id here. The callbacks are empty, so the display timing comes
        // only from the delayed chain below.
        InterstitialAdView screenAd=new InterstitialAdView(activity, adKey, screenId, new AnzhiAdCallBack() {
            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onAdExposure() {

            }


            @Override
            public void onAdClik() {

            }

            @Override
            public void onCloseAd() {

            }

            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onLoadFailed() {

            }
        });
        // Loading starts at once so that an ad may be ready when the first check runs 10 s later.
        screenAd.loadAd();
        // The thread only creates a main-looper Handler, so isAdReady, showAD and loadAd all run
        // on the UI thread. Checks fall at 10 s, 90 s (10 + 80) and 130 s (90 + 40) after
        // addScreen. If no ad is ready at a check, that slot is skipped.
        new Thread()
        {
            public void run(){
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (screenAd.isAdReady()) {//如果有广告准备好了，则弹出插屏广告
                            screenAd.showAD();
                        }

                        // Reloading right after each check prepares an ad for the next scheduled
                        // slot.
                        screenAd.loadAd();//预加载下一个广告
                        new Thread()
                        {
                            public void run(){
                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (screenAd.isAdReady())
                                        {
                                            screenAd.showAD();
                                        }
                                        screenAd.loadAd();
                                        new Thread()
                                        {
                                            public void run(){
                                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // This is the last check, and no loadAd follows it,
                                                        // so the chain ends here.
                                                        if (screenAd.isAdReady())
                                                        {
                                                            screenAd.showAD();
                                                        }
                                                    }
                                                }, 40000);
                                            }
                                        }.start();
                                    }
                                }, 80000);
                            }
                        }.start();
                    }
                }, 10000);
            }
        }.start();
    }
    public static void addBanner()//添加横幅
    {
        final Activity activity=(Activity) context;
        bannerLayout=new FrameLayout(context);
        // The height is 48 dp converted to pixels, and the + 0.5f rounds it. At density 2.0 this
        // gives 48 * 2 + 0.5 = 96.5, truncated to 96 px.
        FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(48 * activity.getResources().getDisplayMetrics().density+0.5f));
        String upOrDown="0";
        String leftMiddleRight="0";
        // If dirConfig is null or has fewer than two fields, the catch falls back to "0" and "0",
        // which means top with no horizontal flag.
        try {
            String[] config=dirConfig.split("-");
            upOrDown=config[0];
            leftMiddleRight=config[1];
        }
        catch (Exception e)
        {
            upOrDown="0";
            leftMiddleRight="0";
        }
        // A first field of "1" means bottom, and anything else means top. A second field of "1"
        // adds CENTER_HORIZONTAL, "2" adds RIGHT, and other values add nothing. For example,
        // "1-2-30" gives BOTTOM|RIGHT.
        lp.gravity= Gravity.TOP;
        if(upOrDown.equals("1"))
        {
            lp.gravity=Gravity.BOTTOM;
        }
        if(leftMiddleRight.equals("1"))
        {
            lp.gravity=lp.gravity|Gravity.CENTER_HORIZONTAL;
        }
        else if(leftMiddleRight.equals("2"))
        {
            lp.gravity=lp.gravity|Gravity.RIGHT;
        }
        lp.topMargin = 0;


        Drawable bitmapDrawable = null;
        try {
            // 获取资源图片
            InputStream is = activity.getResources().getAssets().open("a.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            bitmapDrawable = new BitmapDrawable(bitmap);
            // An alpha of 30 out of 255 makes the a.png backdrop faint behind the banner. Any
            // failure leaves the drawable null, so the layout gets no background.
            bitmapDrawable.setAlpha(30);
        }
        catch (Exception e)
        {
            bitmapDrawable=null;
        }
        // bannerLayout is passed in as the container that the banner view fills.
        bannerAd = new AzBannerAdView(activity, adKey, bannerId,new AnzhiAdCallBack(){
            @Override
            public void onShow() {

            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdClik() {

            }

            @Override
            public void onCloseAd() {

            }

            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }
        },bannerLayout);
        bannerLayout.setBackgroundDrawable(bitmapDrawable);
        bannerAd.loadAd();
        // Float.valueOf needs scaleX and scaleY to have been set by init. Scaling happens around
        // the view's pivot.
        bannerLayout.setScaleX(Float.valueOf(scaleX));
        bannerLayout.setScaleY(Float.valueOf(scaleY));
        // addContentView places the banner above the activity's existing content instead of
        // replacing it.
        activity.addContentView(bannerLayout,lp);


    }
    private static void showBanner(final Activity activity)
    {
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },1000);
    }
    public static void popWidow()
    {
        if(showListFlag!=0)
        {
            if(nums==143000)
            {
                Activity activity=(Activity)context;
                // dialog is kept static so the negative button's listener can dismiss it.
                // setCancelable(false) leaves the two buttons as the only way to close it.
                dialog = new AlertDialog.Builder(activity).setTitle("").setMessage("")
                        .setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                showList();
                            }
                        }).setCancelable(false).show();
            }
        }
    }
    public static void showList()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

}
