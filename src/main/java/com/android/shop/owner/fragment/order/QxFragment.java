/*
 * Shows one paged list from ShopApi2.listOrdersToRefund inside a MyRefreshLayout and loads it
 * lazily: the first refresh starts once the page is both visible and has a view, from whichever of
 * setUserVisibleHint or onCreateView comes second. Pull-to-refresh restarts at offset 0, load-more
 * advances the offset by ShopApi2.pageSize, and each reply is appended to orderList, which the
 * adapter shares. Tapping a row opens OrderDetailsActivity for that order, and a result code of
 * 1000 coming back triggers a fresh refresh.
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
import com.android.shop.owner.adapter.order.QxAdapter;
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
 * 退款
 */
public class QxFragment extends BaseFragment implements RefreshListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.tv_no)
    TextView tvNo;
    private QxAdapter adapter;
    /**
     * Last value given to setUserVisibleHint, kept so onCreateView can start a load deferred while
     * no view existed.
     */
    private boolean userVisible = false;
    /**
     * Offset of the next request, not a page number: 0, then pageSize, then twice pageSize.
     */
    private int pageIndex = 0;
    /**
     * The same list object is handed to QxAdapter, so changing it and calling notifyDataSetChanged
     * updates the rows; it outlives the view, so a rebuilt view shows the earlier rows without
     * reloading.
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
        // A new adapter per view, reading the surviving orderList.
        adapter = new QxAdapter(context, orderList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The click position indexes orderList, the list the adapter draws from.
                intent.putExtra("orderId", orderList.get(position).getId());
                startActivityForResult(intent, 1000);
            }
        });
        // Starts the deferred first load when the page was marked visible before its view existed.
        if (userVisible && rootView != null && orderList.size() == 0) {
            reList.startRefresh();
        }
        return rootView;
    }

    public void onRefresh(View view) {
        // Offset 0, an empty list and load-more enabled again, so a list that earlier reached its
        // end can page once more.
        pageIndex = 0;
        orderList.clear();
        adapter.notifyDataSetChanged();
        reList.setIsLoadingMoreEnabled(true);
        loadOrders();
    }

    public void onLoadMore(View view) {
        // The offset grows before the request; if pageSize were 10, the first load-more asks from
        // offset 10.
        pageIndex += ShopApi2.pageSize;
        loadOrders();
    }

    private void loadOrders() {
        ShopApi2.listOrdersToRefund(pageIndex, new NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                // After onDestroyView the views are unbound, so a late reply is dropped.
                if (reList == null) {
                    return;
                }
                // Both are stopped on every reply, since the callback does not know whether a
                // refresh or a load-more started it.
                reList.stopRefresh();
                reList.stopLoadMore();
                Order order = (Order) o;
                if (order.isSussess()) {
                    List<Order.OrderBean> content = order.getData();
                    orderList.addAll(content);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end: with pageSize 10, a reply of 7 rows turns
                    // load-more off, while exactly 10 leaves it on and the next request may come
                    // back empty.
                    if (content.size() < ShopApi2.pageSize) {
                        reList.setIsLoadingMoreEnabled(false);
                    }
                    // The empty label reflects the whole list, not just the latest page.
                    if (orderList.size() == 0) {
                        tvNo.setVisibility(View.VISIBLE);
                    } else {
                        tvNo.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the server's description is shown and orderList stays as it was.
                    ToastUtils.show2(order.getDesc());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any result of 1000 refreshes; other codes leave the
        // list as it is.
        if (resultCode == 1000) {
            reList.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // FragmentPagerAdapter sets this to true only for the page being shown, false for the
        // rest.
        userVisible = isVisibleToUser;
        // load lazily the first time the page becomes visible
        if (isVisibleToUser && rootView != null && orderList.size() == 0) {
            reList.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls reList, which the guard in loadOrders' callback checks.
        unbinder.unbind();
        // Dropped with its views, so a visibility change before the next onCreateView waits for it.
        rootView = null;
    }

}
