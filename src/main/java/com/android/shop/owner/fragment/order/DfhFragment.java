/*
 * Shows a pull-to-refresh, paged list of the orders returned by ShopApi2.listOrdersToShip through
 * a DfhAdapter, and opens OrderDetailsActivity for a tapped row. A refresh resets the offset and
 * rows and re-enables load-more before fetching, while load-more advances the offset by one page
 * and fetches again. Each successful reply appends rows, stops the spinners, ends paging on a
 * short page and toggles the empty-state text. The automatic first load waits until the fragment
 * is visible and has views, so the check is made in both onCreateView and setUserVisibleHint.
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
import com.android.shop.owner.adapter.order.DfhAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.MyRefreshLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class DfhFragment extends BaseFragment implements MyRefreshLayoutListener {
    private DfhAdapter adapter;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; it is null until the
     * first onCreateView.
     */
    Unbinder unbinder;
    /**
     * Records the last visibility hint so onCreateView can start the first load if that hint came
     * before the views existed.
     */
    private boolean visibleToUser = false;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    View rootView;

    @BindView(R.id.tv_no)
    TextView tvNo;
    /**
     * This is an item offset, not a page number. It grows by ShopApi2.pageSize per load-more and
     * resets to 0 on refresh.
     */
    private int page = 0;
    /**
     * Kept on the fragment, so it survives onDestroyView; a recreated view that already has rows
     * skips the automatic first load.
     */
    private List<Order.OrderBean> orders = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.listview, container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        this.reList.setMyRefreshLayoutListener(this);
        // Gets this same orders list; the callbacks change it in place and then call
        // notifyDataSetChanged.
        this.adapter = new DfhAdapter(this.context, this.orders);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(DfhFragment.this.context, OrderDetailsActivity.class);
                // position indexes orders directly, so rows must stay in list order.
                intent.putExtra("orderId", DfhFragment.this.orders.get(position).getId());
                DfhFragment.this.startActivityForResult(intent, 1000);
            }
        });
        if (this.visibleToUser && this.rootView != null && this.orders.size() == 0) {
            this.reList.startRefresh();
        }
        return this.rootView;
    }

    @Override
    public void onRefresh(View refreshLayout) {
        // The offset and rows are reset before fetching so the reply rebuilds the list from the
        // top; load-more is re-enabled because an earlier short page may have turned it off.
        this.page = 0;
        this.orders.clear();
        this.adapter.notifyDataSetChanged();
        this.reList.setIsLoadingMoreEnabled(true);
        loadData();
    }

    @Override
    public void onLoadMore(View refreshLayout) {
        // The offset moves before the request: with a pageSize of 10, load-mores ask from 10, then
        // 20, and the offset stays advanced if the reply reports failure.
        this.page += ShopApi2.pageSize;
        loadData();
    }

    private void loadData() {
        ShopApi2.listOrdersToShip(this.page, new NetCallBack() {
            @Override
            public void onSuccess(Object result) {
                // After onDestroyView the views are unbound, so a late reply is dropped.
                if (DfhFragment.this.reList == null) {
                    return;
                }
                // Spinners stop before the success check, so a failed reply also ends the running
                // load.
                DfhFragment.this.reList.finishRefresh();
                DfhFragment.this.reList.finishLoadMore();
                // The untyped callback result is cast to Order here.
                Order bean = (Order) result;
                if (bean.isSussess()) {
                    List<Order.OrderBean> data = bean.getData();
                    DfhFragment.this.orders.addAll(data);
                    DfhFragment.this.adapter.notifyDataSetChanged();
                    // A short page ends paging: with a pageSize of 10, 7 returned rows disable
                    // load-more until the next refresh, while a full 10 keeps it on.
                    if (data.size() < ShopApi2.pageSize) {
                        DfhFragment.this.reList.setIsLoadingMoreEnabled(false);
                    }
                    // Uses the total rather than this page, so an empty load-more page after
                    // earlier rows keeps the empty text hidden.
                    if (DfhFragment.this.orders.size() == 0) {
                        DfhFragment.this.tvNo.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        DfhFragment.this.tvNo.setVisibility(View.GONE);
                        return;
                    }
                }
                // Reached only when the reply reports failure, since both success branches return;
                // the current rows stay as they were.
                ToastUtils.show(bean.getDesc());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1000 from the opened screen starts a refresh from offset 0; any other
        // result leaves the list alone.
        if (resultCode == 1000) {
            this.reList.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // load the list the first time the page becomes visible
        if (isVisibleToUser && this.rootView != null && this.orders.size() == 0) {
            this.reList.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; orders is kept, and the next onCreateView
        // builds a new adapter over it.
        this.unbinder.unbind();
        // Dropped with its views, so a visibility change before the next onCreateView waits for it.
        this.rootView = null;
    }
}
