/*
 * Formats numbers with half-up rounding and reads the app's version name.
 */
package com.ixlevan.utils.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

public class AppUtils {

    /**
     * The number as text with the given count of decimals, e.g. format(12.5, 2) is "12.50".
     */
    public static String format(double value, int digits) {
        // String.valueOf keeps the short decimal text: 2.675 rounds to "2.68", where new
        // BigDecimal(2.675) would give "2.67". NaN and infinity throw NumberFormatException.
        // toPlainString avoids exponent notation.
        return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatNumber(double value, int digits) {
        // Gives the same result as format.
        return format(value, digits);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package info cannot be found.
            return "";
        }
    }
}
