/*
 * Base for the app's fragment activities. Each one registers with AppManager in onCreate and
 * unregisters in onDestroy, exposes itself to subclasses as activity, and forwards permission
 * results to PermissionHelper. The start helpers launch a class with an empty intent.
 */
package com.ixlevan.utils.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.android.shop.owner.utils.PermissionHelper;
import com.ixlevan.utils.library.util.AppManager;

public class BaseActivity extends FragmentActivity {

    protected Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void removeHandler(Handler handler) {
        // A null token removes every pending callback and message, so delayed work does not reach
        // a finished screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called after the framework call, so fragments still get their results before
        // PermissionHelper handles the request code.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
