/*
 * Tabbed screen of goods discounts with one page per group. onCreate binds the views, builds the
 * PromotionController in initViews and asks it for the groups. showGroups stores them, sets up a
 * pager with one DiscountFragment per group and styles the tab strip. The page listener records
 * currentPosition, which getCurrentGroupId maps to a group id. The add button sends the current
 * groups to AddDiscountActivity.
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
import com.android.shop.owner.controller.PromotionController;
import com.android.shop.owner.fragment.main.DiscountFragment;
import com.android.shop.owner.view.PagerSlidingTabStrip;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;

    private PromotionController groupPresenter;

    private DisplayMetrics displayMetrics;

    /**
     * Starts at 0, the page shown first after the adapter is set, so getCurrentGroupId works
     * before the user changes tabs.
     */
    public int currentPosition;
    /**
     * Initialised to an empty ArrayList so the add button always has a list to send, even before
     * showGroups replaces it.
     */
    public List<Group.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_less);
        ButterKnife.bind(this);

        initViews();

        groupPresenter.loadGroups();
    }

    private void initViews() {
        groupPresenter = new PromotionController(this);
        tvTitle.setText("商品折扣");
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
                Intent intent = new Intent(this, AddDiscountActivity.class);
                // The cast succeeds only if the stored list is Serializable at runtime, which
                // holds for the initial ArrayList.
                intent.putExtra("listGroup", (Serializable) groups);
                startActivity(intent);
                break;
        }
    }

    public void showGroups(List<Group.GroupBean> groups) {
        // Null or empty input is ignored: groups keeps its earlier value and the pager stays
        // unset.
        if (groups == null || groups.size() == 0)
            return;
        this.groups = groups;
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Using the page count as the limit keeps every group's fragment alive; with six groups
        // the limit is 6, above the five neighbours any page can have.
        pager.setOffscreenPageLimit(this.groups.size());
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Only selection is tracked; getCurrentGroupId reads currentPosition.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(0);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, displayMetrics));
        // applyDimension scales by the display metrics: at a factor of 3.0, the 3 dp indicator is
        // 9 px and 14 sp text is 42 px, and the int cast truncates fractions.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics));
        tabs.setIndicatorColorResource(R.color.color_F7533D);
        tabs.setTextColorResource(android.R.color.black);
        tabs.setSelectedTextColorResource(android.R.color.black);
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
    }

    /**
     * Fragments get no position or group argument; getCurrentGroupId gives the selected group.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from the activity's current groups field rather than from a copy.
            return groups.get(position).getName();
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each new page gets a plain DiscountFragment, and FragmentPagerAdapter asks for it
            // only when the manager holds no fragment for that page.
            return new DiscountFragment();
        }
    }

    public String getCurrentGroupId() {
        // Maps the selected tab to its group's id as text; calling it while groups is empty throws
        // IndexOutOfBoundsException.
        return String.valueOf(groups.get(currentPosition).getGroup());
    }

}
