/*
 * Lists the discounts of the group chosen in the host DiscountActivity with pull-to-refresh, and
 * lets each row delete its discount. Replies come through NetCallBack objects rather than a
 * Handler. A refresh clears items, then waits 200 ms before loadData fetches and appends the new
 * list. The first load starts right away when the fragment is visible and has a view with no
 * items. This is checked both in onCreateView and in setUserVisibleHint, so whichever comes last
 * triggers it.
 */
package com.android.shop.owner.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.main.DiscountActivity;
import com.android.shop.owner.adapter.main.DiscountAdapter;
import com.android.shop.owner.utils.listener.CancelClickListener;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Discount;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.MyRefreshLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment implements MyRefreshLayoutListener {

    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private DiscountAdapter adapter;
    private boolean userVisible = false;
    /**
     * Passed to the adapter and changed in place here; each change is followed by
     * notifyDataSetChanged.
     */
    private List<Discount.DiscountBean> items = new ArrayList<>();

    Unbinder unbinder;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        reList.setMyRefreshLayoutListener(this);
        reList.setIsLoadingMoreEnabled(false);
        adapter = new DiscountAdapter(activity, items, deleteListener);
        listView.setAdapter(adapter);

        // rootView was just set, so this test depends only on setUserVisibleHint having already
        // reported the fragment visible.
        if (userVisible && rootView != null) {
            if (items.size() == 0) {
                reList.beginRefreshing();
            }
        }
        return rootView;
    }

    @Override
    public void onRefresh(View refreshView) {
        items.clear();
        adapter.notifyDataSetChanged();
        // The new Handler uses this thread's looper, and the request starts 200 ms after items
        // were cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    private void loadData() {
        // The host must be a DiscountActivity; its current group id selects which discounts are
        // fetched.
        ShopApi2.getDiscounts(((DiscountActivity) activity).getCurrentGroupId(), new NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A reply that arrives after onDestroyView finds no views to fill.
                if (reList == null) {
                    return;
                }
                // Stops the spinner before the reply is checked; a failed reply leaves the list
                // empty and shows no message.
                reList.endRefreshing();
                Discount discount = (Discount) data;
                if (discount.isSussess()) {
                    // Example: 4 discounts returned give 4 rows and hide tvNo; 0 returned shows
                    // it.
                    items.addAll(discount.getData());
                    adapter.notifyDataSetChanged();
                    if (items.size() == 0) {
                        tvNo.setVisibility(View.VISIBLE);
                    } else {
                        tvNo.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private CancelClickListener deleteListener = new CancelClickListener() {
        @Override
        public void onClick(Object data) {
            // Held final so the callback removes exactly the clicked bean, even if another delete
            // is sent before this reply arrives.
            final Discount.DiscountBean discountBean = (Discount.DiscountBean) data;
            DialogUtils.showLoading(activity, "删除中");
            ShopApi2.deleteDiscount(((DiscountActivity) activity).getCurrentGroupId(), discountBean.getId(), new NetCallBack() {
                @Override
                public void onSuccess(Object data) {
                    BaseBean delete = (BaseBean) data;
                    if (delete.isSussess()) {
                        items.remove(discountBean);
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            tvNo.setVisibility(View.VISIBLE);
                        } else {
                            tvNo.setVisibility(View.GONE);
                        }
                    } else {
                        // On failure the bean stays listed and the text from getMsg is shown.
                        ToastUtils.show2(delete.getMsg());
                    }
                }
            });
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // 可见、视图已创建且列表为空时自动刷新
        if (userVisible && rootView != null) {
            if (items.size() == 0) {
                // Before onCreateView, rootView is null and nothing runs here; onCreateView then
                // repeats this test.
                reList.beginRefreshing();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing rootView makes later visibility changes skip the refresh until a new view
        // exists.
        rootView = null;
    }
}
