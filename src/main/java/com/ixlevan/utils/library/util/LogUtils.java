/*
 * Sends error messages to Logcat under one fixed tag.
 */
package com.ixlevan.utils.library.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ShopOwner";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
