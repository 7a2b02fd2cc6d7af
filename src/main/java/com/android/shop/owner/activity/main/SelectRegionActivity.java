/*
 * Shows the places near the saved location and lets the user pick one. The saved latitude and
 * longitude strings are parsed into a LatLng for a reverse geocode request. The request runs
 * asynchronously, and its listener adds the nearby places to the list the adapter already holds.
 * Tapping a row returns that place to the caller.
 */
package com.android.shop.owner.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.PoiAddressAdapter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places near the stored location ("LAT"/"LONG") and returns the tapped one to
 * EditStoreActivity as the "PoiInfo" extra. Back returns no data.
 */
public class SelectRegionActivity extends BaseActivity {

    /**
     * The adapter was built on this same list object, so adding to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private PoiAddressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        ((TextView) findViewById(R.id.tv_title)).setText("选择地址");
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new PoiAddressAdapter(this, poiList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with poiList because the adapter shows that list in order.
                setResult(RESULT_OK, new Intent().putExtra("PoiInfo", poiList.get(position)));
                finish();
            }
        });

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // Both coordinates are stored as strings and parsed here. LatLng takes latitude first,
        // then longitude.
        LatLng latLng = new LatLng(Double.parseDouble(preferenceHelper.getString("LAT")),
                Double.parseDouble(preferenceHelper.getString("LONG")));
        // The result comes back later in the listener below. Until then, the list is empty.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // If no places come back, the list stays empty, and the adapter is still
                // refreshed.
                if (result.getPoiList() != null) {
                    poiList.addAll(result.getPoiList());
                }
                adapter.notifyDataSetChanged();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
