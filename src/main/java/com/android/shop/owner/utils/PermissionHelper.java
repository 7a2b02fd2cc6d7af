/*
 * Checks Android runtime permissions, asks for them, and routes the answer to a
 * PermissionCallback. A request stores its callback in one static slot and asks with a fixed
 * request code. onRequestPermissionsResult matches that code, takes and clears the slot, and calls
 * onGranted only when every result is granted. Only one request can be pending, because a new one
 * replaces the stored callback.
 */
package com.android.shop.owner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. A request's result comes back through BaseActivity.onRequestPermissionsResult
 * (TabActivity's for its tabs' screens), which hands it to onRequestPermissionsResult here.
 */
public class PermissionHelper {

    /**
     * Results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Asked at start-up: the phone state for the device id and the location for the store's place.
     */
    private static final String[] START_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static PermissionCallback pendingCallback;

    public static void checkAndRequest(Activity activity, PermissionCallback callback) {
        checkPermissions(activity, callback, START_PERMISSIONS);
    }

    /**
     * Returns whether all are granted. When they are, the callback hears onGranted at once;
     * otherwise they are requested and the callback hears the result. callback may be null.
     */
    public static boolean checkPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // With a null callback nothing is requested, so the call only reports the state.
                if (callback != null) {
                    // All listed permissions are asked for again, not just the missing ones.
                    requestPermissions(activity, callback, permissions);
                }
                return false;
            }
        }
        if (callback != null) {
            callback.onGranted();
        }
        return true;
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        PermissionCallback callback = pendingCallback;
        // Cleared before calling out, so a repeated result cannot reach the callback twice.
        pendingCallback = null;
        // An empty result array, which Android gives when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
