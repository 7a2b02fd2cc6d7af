/*
 * Shows promotion groups as tabs, one GiftFragment page per group. onCreate binds views, builds
 * the PromotionController in initView, then asks it to load groups. The public showGroups receives
 * the loaded list, stores it in groups and wires the ViewPager to the PagerSlidingTabStrip.
 * currentPage follows the selected page, so getCurrentGroupId returns the shown group's id. The
 * right-hand button opens AddGiftActivity with the current groups.
 */
package com.android.shop.owner.activity.main;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.fragment.main.GiftFragment;
import com.android.shop.owner.controller.PromotionController;
import com.android.shop.owner.view.PagerSlidingTabStrip;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Created in initView, which must run before loadGroups in onCreate.
     */
    private PromotionController groupPresenter;
    private DisplayMetrics displayMetrics;
    /**
     * Empty until showGroups runs. The adapter, getCurrentGroupId and the add button all read this
     * list.
     */
    public List<Group.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_less);
        ButterKnife.bind(this);
        initView();
        groupPresenter.loadGroups();
    }

    private void initView() {
        groupPresenter = new PromotionController(this);
        tvTitle.setText("买赠活动");
        imgRight.setImageResource(R.mipmap.icon_add_commodity);
        displayMetrics = getResources().getDisplayMetrics();
    }


    @OnClick({R.id.lin_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.img_right:
                Intent intent = new Intent(this, AddGiftActivity.class);
                // Passes whatever groups are held at click time, which is an empty list if none
                // have loaded.
                intent.putExtra("listGroup", (Serializable) groups);
                startActivity(intent);
                break;
        }
    }

    public void showGroups(List<Group.GroupBean> groups) {
        // A null or empty result leaves any earlier pager, tabs and groups unchanged.
        if (groups == null || groups.size() == 0) {
            return;
        }
        this.groups = groups;
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The limit is set to the group count so all pages stay alive. With 4 groups, for example,
        // the limit is 4.
        pager.setOffscreenPageLimit(this.groups.size());
        // The listener only records the selected index. Scroll callbacks are ignored.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(0);
        // Values are converted from dp or sp to pixels. The underline is 0 dp, so it has no
        // height. At density 2.0, the 3 dp indicator becomes 6 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabs.setIndicatorColorResource(R.color.color_F7533D);
        tabs.setTextColorResource(android.R.color.black);
        tabs.setSelectedTextColorResource(android.R.color.black);
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
    }

    /**
     * Starts at 0, so the first group counts as current before any tab is selected.
     */
    public int currentPage;

    /**
     * Needs at least one loaded group. With groups empty, get(0) throws IndexOutOfBoundsException.
     */
    public String getCurrentGroupId() {
        return String.valueOf(groups.get(currentPage).getGroup());
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groups.get(position).getName();
        }

        @Override
        public int getCount() {

            return groups.size();
        }

        /**
         * Each page gets a new GiftFragment with no arguments. The position is not passed to it.
         */
        @Override
        public Fragment getItem(int i) {
            return new GiftFragment();
        }
    }
}
