package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu map search's GeoCoder (no served package). The places near a point are one
 * PoiInfo at that very point, named and addressed by its coordinates; the listener hears it at
 * once.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.location = new LatLng(option.location.latitude, option.location.longitude);
        poiInfo.name = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        poiInfo.address = String.format(Locale.US, "lat %.6f, lng %.6f", option.location.latitude, option.location.longitude);
        List<PoiInfo> poiList = new ArrayList<>();
        poiList.add(poiInfo);
        // Baidu's GeoCoder queries its service and answers later; this stub calls the listener at
        // once, inside reverseGeoCode.
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(poiList));
        return true;
    }
}
