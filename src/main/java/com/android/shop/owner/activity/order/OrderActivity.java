/*
 * Shows the shop's orders as three swipeable tabs and offers a scan button. MyPagerAdapter builds
 * one fragment per tab, and initTabs attaches the pager to the tab strip and styles it. The scan
 * icon asks PermissionHelper for storage and camera permissions and opens ScanActivity only from
 * the granted callback. initScanButton must run before initTabs because it fills displayMetrics,
 * which initTabs uses to turn dp and sp sizes into pixels.
 */
package com.android.shop.owner.activity.order;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.android.shop.owner.fragment.order.CancleOrderFragment;
import com.android.shop.owner.fragment.order.CompleteOrderFragment;
import com.android.shop.owner.fragment.order.OngoingFragment;
import com.android.shop.owner.utils.PermissionCallback;
import com.android.shop.owner.utils.PermissionHelper;
import com.android.shop.owner.view.CustomViewPager;
import com.android.shop.owner.view.PagerSlidingTabStrip;
import com.ixlevan.utils.library.base.BaseActivity;

/*
  订单列表
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    /**
     * Index of the most recently selected tab, written by the page listener given to the tab
     * strip. It stays 0 until the first selection event.
     */
    public int currentPage;
    /**
     * Set in initScanButton and read by the dp/sp conversions in initTabs, so it is null if
     * initTabs runs first.
     */
    private DisplayMetrics displayMetrics;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initScanButton();
        initTabs();

    }

    private void initScanButton() {
        displayMetrics = getResources().getDisplayMetrics();
        findViewById(R.id.img_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ScanActivity is started only from onGranted, and onDenied does nothing, so a
                // refusal leaves the user on this screen.
                if (!PermissionHelper.checkPermissions(OrderActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        gotoActivity(ScanActivity.class);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                }
            }
        });
    }

    public void initTabs() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive once it has been created, so
        // switching tabs does not destroy and rebuild the lists.
        pager.setOffscreenPageLimit(3);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        // A value of 0 dp converts to 0 px at any density, so the strip draws no underline.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
        // For example, at a density of 2.0, 3 dp becomes 6.0, which the cast truncates to 6 px.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabs.setIndicatorColorResource(R.color.color_F7533D);
        tabs.setTextColorResource(android.R.color.black);
        tabs.setSelectedTextColorResource(android.R.color.black);
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array order fixes the tab order, and its length is the page count. Index 0 maps to
         * the ongoing list, 1 to completed and 2 to closed.
         */
        final String[] titles = new String[]{"进行中", "已完成", "已关闭"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0..2 throw ArrayIndexOutOfBoundsException. The pager only asks for
            // positions below getCount.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for a position yet. Any
            // position other than 0 or 1 falls through to CancleOrderFragment.
            if (position == 0) {
                return new OngoingFragment();
            } else if (position == 1) {
                return new CompleteOrderFragment();
            } else {
                return new CancleOrderFragment();
            }
        }
    }


}
