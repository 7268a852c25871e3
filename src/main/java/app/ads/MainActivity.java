/*
 * Runs the base onCreate first, then passes itself to Ad2.init, so ad setup gets a created
 * activity.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * 开屏广告后打开的界面（meta中opnext指定），在这里初始化广告
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ad2.init(this);
    }
}
