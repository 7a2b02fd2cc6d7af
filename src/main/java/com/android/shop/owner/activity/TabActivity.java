/*
 * Builds a host with three tabs, each running its own activity inside this one, and passes
 * permission answers on to the shared helper.
 */
package com.android.shop.owner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.android.shop.owner.activity.customer.CustomerActivity;
import com.android.shop.owner.activity.main.MainActivity;
import com.android.shop.owner.activity.order.OrderActivity;
import com.android.shop.owner.utils.PermissionHelper;

/**
 * The main tabs: home, orders and customers, each an activity of its own.
 */
public class TabActivity extends android.app.TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        // The tabs appear in the order they are added here, and the tag strings "main", "order"
        // and "customer" are the names TabHost uses for them.
        tabHost.addTab(tabHost.newTabSpec("main").setIndicator("首页")
                .setContent(new Intent(this, MainActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("order").setIndicator("订单")
                .setContent(new Intent(this, OrderActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("customer").setIndicator("客户")
                .setContent(new Intent(this, CustomerActivity.class)));
    }

    /**
     * The tabs' screens ask for permissions through this activity: their answer goes on to PermissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // No request code is filtered here: every answer, whatever its code, goes to the helper
        // unchanged.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
