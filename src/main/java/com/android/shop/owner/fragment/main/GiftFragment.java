/*
 * Lists the Gift entries of the group chosen in the host GiftActivity with pull-to-refresh, and
 * lets each row delete its entry. Fetching goes through a Handler: onRefresh clears items, and the
 * reply with msg.what 10024 appends the result. Deleting goes through a NetCallBack that captures
 * the clicked bean and removes it on success. The first load starts on its own, 200 ms after
 * onCreateView or setUserVisibleHint, once the fragment is visible, has a view and holds no items.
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
import com.android.shop.owner.activity.main.GiftActivity;
import com.android.shop.owner.adapter.main.GiftAdapter;
import com.android.shop.owner.utils.listener.CancelClickListener;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Gift;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.MyRefreshLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment implements MyRefreshLayoutListener {

    @BindView(R.id.re_list)
    MyRefreshLayout reList;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private GiftAdapter adapter;
    private boolean userVisible = false;
    private List<Gift.GiftBean> items = new ArrayList<>();

    /**
     * Uses the looper of the creating thread, so fetch replies and the delayed check run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            // A reply that arrives after onDestroyView finds no views to fill.
            if (reList == null) {
                return false;
            }
            // Only 10024, the fetched Gift, is handled; other codes and a null obj change nothing.
            switch (msg.what) {
                case 10024:
                    // Ends the spinner before inspecting the reply, so a failure or null still
                    // stops it.
                    reList.endRefreshing();
                    Gift gift = (Gift) msg.obj;
                    if (gift != null) {
                        if (gift.isSussess()) {
                            // Appends to the list that onRefresh emptied: 2 entries returned give
                            // 2 rows and hide tvNo; 0 shows it.
                            items.addAll(gift.getData());
                            adapter.notifyDataSetChanged();
                            if (items.size() == 0) {
                                tvNo.setVisibility(View.VISIBLE);
                            } else {
                                tvNo.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show2(gift.getDesc());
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
        // Uses fragment_discount, whose re_list, listView and tv_no ids the bindings expect.
        rootView = inflater.inflate(R.layout.fragment_discount, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        reList.setMyRefreshLayoutListener(this);
        reList.setIsLoadingMoreEnabled(false);
        adapter = new GiftAdapter(activity, items, deleteListener);
        listView.setAdapter(adapter);
        // Handles the case where the fragment became visible before its view existed.
        checkEmptyRefresh();
        return rootView;
    }

    @Override
    public void onRefresh(View refreshView) {
        items.clear();
        adapter.notifyDataSetChanged();
        ShopApi2.getGifts(((GiftActivity) activity).getCurrentGroupId(), handler);
    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    /**
     * The test runs when the post fires, not when this is called. After 200 ms it begins a refresh
     * only if the fragment is then visible, has a view and holds no items. Calls from both
     * onCreateView and setUserVisibleHint therefore each test the state as it is at that later
     * moment.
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

    private CancelClickListener deleteListener = new CancelClickListener() {
        @Override
        public void onClick(Object data) {
            // Final so the callback removes exactly this bean, even with another delete pending.
            final Gift.GiftBean giftBean = (Gift.GiftBean) data;
            DialogUtils.showLoading(activity, "删除中");
            ShopApi2.deleteBuyGift(((GiftActivity) activity).getCurrentGroupId(), giftBean.getId(), new NetCallBack() {
                @Override
                public void onSuccess(Object data) {
                    BaseBean delete = (BaseBean) data;
                    if (delete.isSussess()) {
                        items.remove(giftBean);
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            tvNo.setVisibility(View.VISIBLE);
                        } else {
                            tvNo.setVisibility(View.GONE);
                        }
                    } else {
                        // On failure the entry stays listed and the text from getMsg is shown.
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
        checkEmptyRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A pending delayed check then finds no view and skips the refresh.
        rootView = null;
    }
}
