/*
 * Launches the splash screen under Robolectric against a real shop server or an in-process stub,
 * and prints which screen it ends on. The base URL is set and the HTTP client reset before the
 * activity is built, and the start-up permissions are granted up front. The main looper is then
 * idled so posted work runs. Last, it prints either the showing dialog's visible texts or the
 * short class name of the next started activity.
 */
package com.android.shop.owner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.shop.owner.activity.init.WelcomeActivity;
import com.ixlevan.utils.library.network.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does: WelcomeActivity under Robolectric, pointed through HttpUtils.baseUrl at the
 * shop server at -Dshop.url (default: a stub server started here), with its permissions granted, and prints the
 * screen it reaches. Not part of the suite (the name matches none of Surefire's patterns); run it with
 * {@code mvn -B test -Dtest=AppRun -Dshop.url=http://127.0.0.1:8080/}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        String url = System.getProperty("shop.url");
        // With no shop.url property, startServer already sets HttpUtils.baseUrl; the two lines
        // after it repeat that so both cases end the same way.
        if (url == null) {
            url = ShopTestHelper.startServer().url();
        }
        HttpUtils.baseUrl = url;
        HttpUtils.resetRetrofit();
        // Granting these first keeps the splash from opening its permission request, which
        // StartTest shows it does otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder screen = new StringBuilder("[app] shop server " + url + "\n[app] screen: ");
        if (dialog != null && dialog.isShowing()) {
            screen.append("WelcomeActivity, dialog:");
            texts(dialog.getWindow().getDecorView(), screen);
        } else {
            screen.append(shadowOf(welcome).getNextStartedActivity().getComponent().getShortClassName());
        }
        System.out.println(screen);
    }

    /**
     * Walks the view tree depth first, appending each visible TextView's text on its own indented
     * line; other views are only descended into when they are ViewGroups.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append("\n    ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
