/*
 * Pages through orders inside a MyRefreshLayout, with pull-to-refresh, load-more and a lazy first
 * load that waits until the page is visible and its view exists. Each reply is appended to
 * orderList, which YfhAdapter reads, and an empty-state label appears only when the whole list is
 * empty. A row tap opens OrderDetailsActivity with that order's id; a result code of 1000 on
 * return reloads from the start.
 */
package com.android.shop.owner.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.order.OrderDetailsActivity;
import com.android.shop.owner.adapter.order.YfhAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List page shown at pager position 2 of OngoingFragment, filled from ShopApi2.listShippedOrders.
 */
public class YfhFragment extends BaseFragment implements RefreshListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    @BindView(R.id.tv_no)
    TextView tvNo;
    View rootView;
    Unbinder unbinder;

    /**
     * Rebuilt with each view, but always over the same orderList.
     */
    private YfhAdapter adapter;
    /**
     * Mirrors the latest setUserVisibleHint so onCreateView can start a load that was deferred.
     */
    private boolean userVisible = false;
    /**
     * Row offset for the next request, moved forward by pageSize on load-more and reset to 0 on
     * refresh.
     */
    private int pageIndex = 0;
    /**
     * Survives onDestroyView, so a recreated view shows the old rows and skips the first-load
     * check.
     */
    private List<Order.OrderBean> orderList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        reList.setMyRefreshLayoutListener(this);
        adapter = new YfhAdapter(context, orderList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // position maps straight into orderList, the list the adapter shows.
                intent.putExtra("orderId", orderList.get(position).getId());
                startActivityForResult(intent, 1000);
            }
        });
        // Covers the order where the page became visible before this view was created.
        if (userVisible && rootView != null && orderList.size() == 0) {
            reList.startRefresh();
        }
        return rootView;
    }

    public void onRefresh(View view) {
        // Resetting offset and rows, and re-enabling load-more, lets a list that had reached its
        // end page again.
        pageIndex = 0;
        orderList.clear();
        adapter.notifyDataSetChanged();
        reList.setIsLoadingMoreEnabled(true);
        loadOrders();
    }

    public void onLoadMore(View view) {
        // With a pageSize of 10, offsets run 0, 10, 20 as load-more repeats.
        pageIndex += ShopApi2.pageSize;
        loadOrders();
    }

    private void loadOrders() {
        ShopApi2.listShippedOrders(pageIndex, new NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                // After onDestroyView the views are unbound, so a late reply is dropped.
                if (reList == null) {
                    return;
                }
                // Both spinners stop on any reply, since the callback cannot tell which gesture
                // started the request.
                reList.stopRefresh();
                reList.stopLoadMore();
                Order order = (Order) o;
                if (order.isSussess()) {
                    List<Order.OrderBean> content = order.getData();
                    orderList.addAll(content);
                    adapter.notifyDataSetChanged();
                    // Fewer rows than pageSize marks the last page; a full last page leaves
                    // load-more on until one more request returns short or empty.
                    if (content.size() < ShopApi2.pageSize) {
                        reList.setIsLoadingMoreEnabled(false);
                    }
                    if (orderList.size() == 0) {
                        tvNo.setVisibility(View.VISIBLE);
                    } else {
                        tvNo.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the server's message is shown and the rows already loaded stay.
                    ToastUtils.show2(order.getDesc());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; only a result code of 1000 triggers the reload.
        if (resultCode == 1000) {
            reList.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager's adapter reports true for the page on screen and false for the others.
        userVisible = isVisibleToUser;
        // load lazily the first time the page becomes visible
        if (isVisibleToUser && rootView != null && orderList.size() == 0) {
            reList.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls reList, which makes callbacks that arrive later return early.
        unbinder.unbind();
        // Dropped with its views, so a visibility change before the next onCreateView waits for it.
        rootView = null;
    }

}
