/*
 * Lists the coupons of the group chosen in the host CouponsActivity in a pull-to-refresh list, and
 * lets each row cancel its coupon. Both server calls answer through one Handler that tells replies
 * apart by msg.what: one reply appends fetched coupons to items, and the other removes the coupon
 * saved by cancelCoupon. A refresh clears items before fetching, so each fetch rebuilds the list.
 * The first load starts on its own, 200 ms after onCreateView or setUserVisibleHint, once the
 * fragment is visible, has a view and holds no items.
 */
package com.android.shop.owner.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.android.shop.owner.activity.main.CouponsActivity;
import com.android.shop.owner.adapter.main.CouponsAdapter;
import com.android.shop.owner.utils.listener.CancelClickListener;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Coupons;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.MyRefreshLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment implements MyRefreshLayoutListener {

    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private CouponsAdapter adapter;
    private boolean userVisible = false;
    private List<Coupons.CouponsBean> items = new ArrayList<>();

    /**
     * Kept only between cancelCoupon and its reply, which removes this object from items; a newer
     * cancel replaces it.
     */
    private Coupons.CouponsBean selectedCoupon;

    /**
     * Bound to the looper of the thread that creates the fragment, so replies and delayed checks
     * run there; every message dismisses the loading dialog, refresh replies included.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            // A reply that arrives after onDestroyView finds no views to fill.
            if (reList == null) {
                return false;
            }
            // 10020 carries the cancel result as a BaseBean and 10022 the fetched Coupons; other
            // codes do nothing beyond the dismiss above, and a null obj is ignored.
            switch (msg.what) {
                case 10020:
                    BaseBean cancel = (BaseBean) msg.obj;
                    if (cancel != null) {
                        if (cancel.isSussess()) {
                            // If no element equals selectedCoupon, the list is unchanged, but the
                            // empty label is still set from the current size.
                            items.remove(selectedCoupon);
                            adapter.notifyDataSetChanged();
                            if (items.size() == 0) {
                                tvNo.setVisibility(View.VISIBLE);
                            } else {
                                tvNo.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show2(cancel.getDesc());
                        }
                    }
                    break;
                case 10022:
                    // Stops the spinner before the reply is inspected, so a null or failed reply
                    // still ends the refresh.
                    reList.endRefreshing();
                    Coupons coupons = (Coupons) msg.obj;
                    if (coupons != null) {
                        if (coupons.isSussess()) {
                            // Appends to the list that onRefresh emptied: 3 coupons returned give
                            // 3 rows and hide tvNo, while 0 returned shows it.
                            items.addAll(coupons.getData());
                            adapter.notifyDataSetChanged();
                            if (items.size() == 0) {
                                tvNo.setVisibility(View.VISIBLE);
                            } else {
                                tvNo.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show2(coupons.getDesc());
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    Unbinder unbinder;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_less, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        reList.setMyRefreshLayoutListener(this);
        reList.setIsLoadingMoreEnabled(false);
        adapter = new CouponsAdapter(activity, items, cancelListener);
        listView.setAdapter(adapter);
        // Covers the case where the fragment became visible before its view existed.
        checkEmptyRefresh();
        return rootView;
    }

    @Override
    public void onRefresh(View refreshView) {
        items.clear();
        adapter.notifyDataSetChanged();
        ShopApi2.getCoupons(((CouponsActivity) activity).getCurrentGroupId(), handler);
    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    /**
     * Called from both onCreateView and setUserVisibleHint, so whichever comes last starts the
     * load; the state is tested when the post runs, not when this is called.
     */
    private void checkEmptyRefresh() {
        // 延迟检查：可见且列表为空时自动刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userVisible && rootView != null && items.size() == 0) {
                    reList.beginRefreshing();
                }
            }
        }, 200);
    }

    private CancelClickListener cancelListener = new CancelClickListener() {
        @Override
        public void onClick(Object data) {
            cancelCoupon((Coupons.CouponsBean) data);
        }
    };

    public void cancelCoupon(Coupons.CouponsBean coupon) {
        selectedCoupon = coupon;
        DialogUtils.showLoading(activity, "取消中");
        ShopApi2.deleteCoupon(((CouponsActivity) activity).getCurrentGroupId(), String.valueOf(coupon.getId()), handler);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        checkEmptyRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A check that is still pending sees the null root and skips its refresh.
        rootView = null;
    }
}
