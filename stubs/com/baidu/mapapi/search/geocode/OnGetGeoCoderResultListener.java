package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu map search's OnGetGeoCoderResultListener (no served package): hears the
 * places near a point.
 */
public interface OnGetGeoCoderResultListener {

    /**
     * Baidu's interface also declares onGetGeoCodeResult.
     */
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
