/*
 * Shows short or long toasts through the application context, so callers need no Activity.
 * Toast.makeText requires a thread with a Looper, normally the main thread.
 */
package com.ixlevan.utils.library.util;

import android.widget.Toast;

import com.ixlevan.utils.library.base.BaseApplication;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show2(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
