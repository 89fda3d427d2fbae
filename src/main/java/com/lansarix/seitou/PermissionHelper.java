/*
 * Asks for whichever of the two PERMISSIONS the app does not yet hold, and calls the listener once
 * both are granted. The owning activity must forward its onRequestPermissionsResult and
 * onActivityResult calls here. A refusal opens the app's system settings page, and the return from
 * that page is checked again. Each check rebuilds the missing list from the live permission state,
 * so the permissions and grantResults passed in are never read.
 */
package com.lansarix.seitou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：申请缺少的权限，被拒绝时引导到应用设置页，全部授予后通知监听者
 */
public class PermissionHelper {
    /**
     * These codes tell the two callbacks apart; results carrying any other code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 101;
    private static final int REQUEST_SETTINGS = 102;
    // 广告 SDK 需要读手机状态和大致位置
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity mActivity;
    private OnApplyPermissionListener mOnApplyPermissionListener;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener onApplyPermissionListener) {
        mOnApplyPermissionListener = onApplyPermissionListener;
    }

    public boolean isAllRequestedPermissionGranted() {
        return missingPermissions().length == 0;
    }

    public void applyPermissions() {
        mActivity.requestPermissions(missingPermissions(), REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // A partial grant counts as a refusal, because any permission still missing sends the user
        // to settings.
        if (isAllRequestedPermissionGranted()) {
            // The listener must be set before any result arrives, since it is called without a
            // null check.
            mOnApplyPermissionListener.onAfterApplyAllPermission();
        } else {
            // 有权限被拒绝，去设置页手动打开
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivityForResult(intent, REQUEST_SETTINGS);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user comes back from settings with a permission still missing, nothing happens:
        // there is no new request and no callback.
        if (requestCode == REQUEST_SETTINGS && isAllRequestedPermissionGranted()) {
            mOnApplyPermissionListener.onAfterApplyAllPermission();
        }
    }

    /**
     * Keeps PERMISSIONS order. Example: with only location granted, the result is just
     * READ_PHONE_STATE.
     */
    private String[] missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }
}
