/*
 * Shows promotion groups as tabs backed by a ViewPager, one LessFragment page per group. onCreate
 * binds views, builds the PromotionController in initView, then asks it to load groups. The public
 * showGroups receives them, keeps them in groups and links the pager to the PagerSlidingTabStrip.
 * currentPage records the selected page, so getCurrentGroupId returns the id of the group on
 * screen. The right-hand button opens AddLessActivity with the current groups list.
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
import com.android.shop.owner.fragment.main.LessFragment;
import com.android.shop.owner.controller.PromotionController;
import com.android.shop.owner.view.PagerSlidingTabStrip;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * initView must create this before onCreate calls loadGroups on it.
     */
    private PromotionController groupPresenter;
    private DisplayMetrics displayMetrics;
    /**
     * Stays empty until showGroups stores a non-empty list. The pager adapter, getCurrentGroupId
     * and the add button read it.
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
        tvTitle.setText("满减优惠");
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
                Intent intent = new Intent(this, AddLessActivity.class);
                // Sends the groups held when clicked, which is an empty list if loading has not
                // delivered any yet.
                intent.putExtra("listGroup", (Serializable) groups);
                startActivity(intent);
                break;
        }
    }

    public void showGroups(List<Group.GroupBean> groups) {
        // A null or empty list returns early, so an earlier pager and its groups remain in place.
        if (groups == null || groups.size() == 0) {
            return;
        }
        this.groups = groups;
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Every page stays in memory because the limit matches the group count. For example, 3
        // groups give a limit of 3.
        pager.setOffscreenPageLimit(this.groups.size());
        // Only onPageSelected does anything, and it keeps currentPage in step with the shown page.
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
        // Sizes are converted to pixels for the current display. 0 dp removes the underline. 3 dp
        // at density 3.0 gives a 9 px indicator, and the text is 14 sp.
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
     * Defaults to 0, so before any selection the first group is the current one.
     */
    public int currentPage;

    /**
     * Requires a loaded group list. When groups is empty, get(0) throws IndexOutOfBoundsException.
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
         * Every page is a new LessFragment without arguments, so the fragment is not told its
         * position.
         */
        @Override
        public Fragment getItem(int i) {
            return new LessFragment();
        }
    }
}
