/*
 * Adds no behaviour to ViewPager and only provides the two constructors needed to create it in
 * code or inflate it from a layout.
 */
package com.android.shop.owner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the orders tab (activity_order), a plain support ViewPager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
