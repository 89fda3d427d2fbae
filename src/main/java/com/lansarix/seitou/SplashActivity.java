/*
 * Runs the launch screen: it sets up a full-screen layout, makes sure runtime permissions are
 * granted, then starts the ad SDK, preloads an interstitial and shows a splash ad. The permission
 * check has two outcomes: `runApp` runs at once, or the request is handed to `PermissionHelper`.
 * In the second case, `runApp` is reached later through the helper's listener, once the forwarded
 * permission results come back. The interstitial outcome is stored in the shared static
 * `GameManager.adReceived`.
 */
package com.lansarix.seitou;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import ad.core.AdManager;
import ad.core.sdk.nm.sp.SplashViewSettings;
import ad.core.sdk.nm.sp.SpotListener;
import ad.core.sdk.nm.sp.SpotManager;
import ad.core.sdk.nm.sp.SpotRequestListener;

public class SplashActivity extends BaseActivity {
    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // `requestWindowFeature` must come before `setContentView`, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        mPermissionHelper = new PermissionHelper(this);
        // The listener is registered before `applyPermissions` can run, so the callback is already
        // in place when the user answers.
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                runApp();
            }
        });

        // Below Android 6.0 (API 23), permissions are granted at install time, so no request is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0才用动态权限
            runApp();
        } else {
            if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                runApp();
            } else {
                mPermissionHelper.applyPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper see the user's answer; on this path its listener is what ends
        // up calling `runApp`.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The SDK is initialised first, because both the interstitial request and the splash display
     * go through `SpotManager` afterwards.
     */
    private void runApp() {
        // 初始话广告SDK
        AdManager.getInstance(mContext).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);

        // 预加载插播广告
        preloadAd();
        // 设置开屏
        setupSplashAd();
    }

    /**
     * Description：预加载插播广告
     *
     */
    private void preloadAd() {
        // 请求插屏广告
        SpotManager.getInstance(mContext).requestSpot(new SpotRequestListener() {
            // 请求插屏广告成功
            @Override
            public void onRequestSuccess() {
                // `true` only after a successful request; a failure resets it to `false`, so the
                // flag tracks the latest result.
                GameManager.adReceived = true;
                logInfo("请求插播广告成功");
            }
            // 请求插屏广告失败
            @Override
            public void onRequestFailed(int errorCode) {
                logError("请求插播广告失败，errorCode: %s", errorCode);
                GameManager.adReceived = false;
            }
        });
    }

    /**
     * Description：设置开屏
     */
    private void setupSplashAd() {
        // 开屏的容器
        RelativeLayout splashLayout = findViewById(R.id.rl_splash);
        // 对开屏进行设置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.view_divider);
        // 开屏展示界面的布局初始化
        SplashViewSettings splashViewSettings = new SplashViewSettings();
        // 设置展示失败时自动跳转
        splashViewSettings.setAutoJumpToTargetWhenShowFailed(true);
        // 设置跳转的窗口类
        splashViewSettings.setTargetClass(AndroidLauncher.class);
        // 设置开屏的容器
        splashViewSettings.setSplashViewContainer(splashLayout);
        // 展示开屏广告
        SpotManager.getInstance(mContext).showSplash(mContext, splashViewSettings, new SpotListener() {
            // 开屏展示成功
            @Override
            public void onShowSuccess() {
                logInfo("开屏展示成功");
            }
            // 开屏展示失败
            @Override
            public void onShowFailed(int errorCode) {
                logError("开屏展示失败");
                // Codes 0 to 4 get their own log text; any other value is logged as a raw number.
                switch (errorCode) {
                    case 0:
                        logError("网络异常");
                        break;
                    case 1:
                        logError("暂无开屏广告");
                        break;
                    case 2:
                        logError("开屏资源还没准备好");
                        break;
                    case 3:
                        logError("开屏展示间隔限制");
                        break;
                    case 4:
                        logError("开屏控件处在不可见状态");
                        break;
                    default:
                        logError("errorCode: %d", errorCode);
                        break;
                }
            }

            // 开屏被关闭
            @Override
            public void onSpotClosed() {
                logDebug("开屏被关闭");
            }

            // 开屏被点击
            @Override
            public void onSpotClicked(boolean isWebPage) {
                logDebug("开屏被点击");
                logInfo("是否是网页广告？%s", (isWebPage ? "是" : "不是"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad manager's resources for this screen when the activity is destroyed.
        SpotManager.getInstance(mContext).onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning `true` consumes the key, so Back does not leave the splash while it is
        // showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
