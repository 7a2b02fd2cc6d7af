/*
 * Gets one position. start first tries each enabled provider's last known location and uses the
 * first one found. Otherwise it subscribes every enabled provider on the main looper and arms a
 * timeout on the shared main-thread handler. The first update wins, cancels the timeout and
 * unsubscribes. The timeout instead unsubscribes and reports failure. Both outcomes end in onFix
 * or onFail.
 */
package com.android.shop.owner.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.List;

/**
 * Takes one location fix from Android's LocationManager and stores it as the String preferences
 * "LAT" and "LONG". The loading dialog the caller shows is dismissed, and onLocated runs on the
 * main thread; without a fix within TIMEOUT it toasts instead.
 */
public class LocationHelper {

    /**
     * 15000 ms, i.e. 15 seconds, to wait for a fresh fix.
     */
    private static final long TIMEOUT = 15000;

    /**
     * Single lazily created instance, so every start call uses the same handler.
     */
    private static LocationHelper instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void start(final Activity activity, final LocationCallback callback) {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // true keeps only enabled providers; an empty list fails at once below.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onFix(activity, location, callback);
                return;
            }
        }
        // Checked after the cached-location loop, which does nothing for an empty list.
        if (providers.isEmpty()) {
            onFail();
            return;
        }
        final LocationListener listener = new LocationListener() {
            // Guards against a second provider reporting before removeUpdates takes effect, so
            // onFix runs once.
            private boolean located;

            @Override
            public void onLocationChanged(Location location) {
                if (located) {
                    return;
                }
                located = true;
                // Clears the pending timeout, so onFail cannot follow a success.
                handler.removeCallbacksAndMessages(null);
                locationManager.removeUpdates(this);
                onFix(activity, location, callback);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            // 0 ms and 0 m ask for updates as soon as possible; the first one ends the wait.
            locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(listener);
                onFail();
            }
        }, TIMEOUT);
    }

    private void onFix(Activity activity, Location location, LocationCallback callback) {
        // Stored as strings, e.g. 31.2304 becomes "31.2304", so readers must parse them back.
        PreferenceHelper.getInstance(activity).put("LAT", String.valueOf(location.getLatitude()));
        PreferenceHelper.getInstance(activity).put("LONG", String.valueOf(location.getLongitude()));
        DialogUtils.dismissLoading();
        callback.onLocated();
    }

    private void onFail() {
        DialogUtils.dismissLoading();
        ToastUtils.show2("定位失败，请打开定位后重试");
    }

    public interface LocationCallback {
        void onLocated();
    }
}
