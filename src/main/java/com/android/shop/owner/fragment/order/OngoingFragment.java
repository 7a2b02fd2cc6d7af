/*
 * Hosts a four-page ViewPager of order lists under a row of tabs, each tab made of a count and a
 * label. onCreateView binds the views, fills numberViews and labelViews in tab order, builds the
 * pager and registers for EventBus events, and onDestroyView undoes the binding and the
 * registration. Tab clicks and page swipes both end in updateTabColors, so the highlighted tab
 * follows the visible page. Counts come from ShopApi2.getOrderCount, fetched on every onResume and
 * whenever a Message2 with what 103 arrives.
 */
package com.android.shop.owner.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.OrderNum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中
 */
public class OngoingFragment extends BaseFragment {
    @BindView(R.id.tv_djd_num)
    TextView tvDjdNum;
    @BindView(R.id.tv_dfh_num)
    TextView tvDfhNum;
    @BindView(R.id.tv_yfh_num)
    TextView tvYfhNum;
    @BindView(R.id.tv_qx_num)
    TextView tvQxNum;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.tv_djd)
    TextView tvDjd;
    @BindView(R.id.tv_yfh)
    TextView tvYfh;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    View rootView;
    /**
     * Returned by ButterKnife.bind on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Count views by tab index; index i must match pager page i and labelViews index i, since
     * updateTabColors pairs them by index.
     */
    private List<TextView> numberViews = new ArrayList();
    private List<TextView> labelViews = new ArrayList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_ongoing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A rebuilt view brings new labels, so the old ones are dropped first.
        numberViews.clear();
        labelViews.clear();
        // Order Djd, Dfh, Yfh, Qx matches the click indexes 0 to 3 and MyPagerAdapter's positions.
        numberViews.add(tvDjdNum);
        numberViews.add(tvDfhNum);
        numberViews.add(tvYfhNum);
        numberViews.add(tvQxNum);
        labelViews.add(tvDjd);
        labelViews.add(tvDfh);
        labelViews.add(tvYfh);
        labelViews.add(tvQx);
        initViewPager();
        // Paired with the unregister in onDestroyView, so a rebuilt view listens again.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @OnClick({R.id.lin_djd, R.id.lin_dfh, R.id.lin_yfh, R.id.lin_qx})
    public void onViewClicked(View view) {
        // Each tab sets the colours and the page with one index; when the page actually changes,
        // onPageSelected recolours with that same index.
        switch (view.getId()) {
            case R.id.lin_djd:
                updateTabColors(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lin_dfh:
                updateTabColors(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.lin_yfh:
                updateTabColors(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.lin_qx:
                updateTabColors(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Called once per onCreateView on a freshly bound ViewPager, so the page listener added below
     * is not stacked on one pager.
     */
    public void initViewPager() {
        // The pages belong to this fragment, so a rebuilt view gets them back in its new pager.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 4 with only 4 pages keeps every page's fragment and view alive once created,
        // so switching tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                updateTabColors(position);
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colours the count and label at index selected with color_F7533D and every other pair black.
     * Example: selected 2 colours tvYfhNum and tvYfh red-toned and blacks the other six; a value
     * outside 0 to 3 leaves all eight black.
     */
    private void updateTabColors(int selected) {
        for (int i = 0; i < numberViews.size(); i++) {
            TextView textViewNum = numberViews.get(i);
            TextView textView = labelViews.get(i);
            if (selected == i) {
                textViewNum.setTextColor(context.getResources().getColor(R.color.color_F7533D));
                textView.setTextColor(context.getResources().getColor(R.color.color_F7533D));
            } else {
                textViewNum.setTextColor(context.getResources().getColor(android.R.color.black));
                textView.setTextColor(context.getResources().getColor(android.R.color.black));
            }
        }
    }

    /**
     * Asks the server for the four counts; a reply that does not report success leaves the labels
     * with their previous text.
     */
    private void loadOrderNum() {
        ShopApi2.getOrderCount(new NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                // After onDestroyView the labels are unbound, so a late reply is dropped.
                if (tvDjdNum == null) {
                    return;
                }
                OrderNum orderNum = (OrderNum) o;
                if (orderNum.isSussess()) {
                    // Appending "" makes each count a string, since an int passed straight to
                    // setText is taken as a string resource id.
                    tvDjdNum.setText(orderNum.getData().getTo_receipt_num() + "");
                    tvDfhNum.setText(orderNum.getData().getTo_ship_num() + "");
                    tvYfhNum.setText(orderNum.getData().getTo_complete_num() + "");
                    tvQxNum.setText(orderNum.getData().getTo_refund_num() + "");
                }
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment the child manager does
     * not already hold, so each call returns a new instance.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tab row is drawn by this fragment's own layout.
            return "";
        }

        public int getCount() {
            return 4;
        }

        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 give Djd, Dfh and Yfh; every other position, here 3, gives
            // QxFragment.
            return position == 0 ? new DjdFragment() :
                    (position == 1 ? new DfhFragment() :
                            (position == 2 ? new YfhFragment() : new QxFragment()));
        }
    }

    @Subscribe
    public void onEvent(Message2 message) {
        // Receives every posted Message2 while registered; only what 103 reloads the counts, any
        // other value is ignored.
        switch (message.getWhat()) {
            case 103:
                loadOrderNum();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts each time the fragment returns to the foreground.
        loadOrderNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls tvDjdNum, which the guard in loadOrderNum's callback checks before writing.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
