/*
 * Receives PermissionHelper's outcome: every permission granted, or not.
 */
package com.android.shop.owner.utils;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
