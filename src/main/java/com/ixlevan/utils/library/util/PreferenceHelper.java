/*
 * Wraps one private SharedPreferences file named "shop_owner" with string and boolean get, put and
 * remove methods.
 */
package com.ixlevan.utils.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceHelper {

    public static Gson gson = new Gson();

    private SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context is used, so the helper never holds an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("shop_owner", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Creates a new helper on every call, with no caching; all of them read the same file.
        return new PreferenceHelper(context);
    }

    public String getString(String key) {
        // An empty string when the key is missing, so an unset value and a stored "" look the
        // same.
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        // false when the key is missing.
        return preferences.getBoolean(key, false);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after a put
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
