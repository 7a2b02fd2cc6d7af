/*
 * Lists the store's withdrawal records in a list that the adapter shares, one page at a time.
 * Refresh resets the offset and load-more advances it, and both then call loadData. The callback
 * in loadData stops both spinners, appends the page, turns off load-more after a short page and
 * toggles the empty label. onCreate wires the listener and then asks reList to start a refresh for
 * the first page.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.WithdrawalAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.WithdrawalBean;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.MyRefreshLayout;
import com.ixlevan.utils.library.view.MyRefreshLayoutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's withdrawals, newest first, in pages of ShopApi2.pageSize with pull-to-refresh and
 * load-more.
 */
public class WithdrawalRecordActivity extends BaseActivity implements MyRefreshLayoutListener {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.re_list)
  MyRefreshLayout reList;
  @BindView(R.id.tv_no)
  TextView tvNo;

  // An item offset: grows by ShopApi2.pageSize per load-more and resets to 0 on refresh.
  private int skip = 0;
  /**
   * The adapter holds this same list object, so loadData only adds to it and notifies. Assigning a
   * new list here would leave the adapter showing the old one.
   */
  private List<WithdrawalBean.DataBean> withdrawals = new ArrayList<>();
  private WithdrawalAdapter adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdrawal_record);
    ButterKnife.bind(this);
    this.tvTitle.setText("提现记录");
    this.adapter = new WithdrawalAdapter(this, this.withdrawals);
    this.listView.setAdapter(this.adapter);
    this.reList.setMyRefreshLayoutListener(this);
    this.reList.startRefresh();
  }

  @Override
  public void onRefresh(View refreshLayout)
  {
    // Resets to the first page: skip goes back to 0, the old rows are dropped, and load-more is
    // turned back on, since an earlier short page may have turned it off.
    this.skip = 0;
    this.withdrawals.clear();
    this.reList.setIsLoadingMoreEnabled(true);
    loadData();
  }

  @Override
  public void onLoadMore(View refreshLayout)
  {
    // The offset moves before the request. With a page size of 10, the second page asks from 10
    // and the third from 20.
    this.skip += ShopApi2.pageSize;
    loadData();
  }

  private void loadData()
  {
    ShopApi2.getWithdrawals(this.skip, new NetCallBack() {
      @Override
      public void onSuccess(Object result)
      {
        // Both spinners are stopped whichever action started the request, so one callback serves
        // refresh and load-more alike.
        WithdrawalRecordActivity.this.reList.finishRefresh();
        WithdrawalRecordActivity.this.reList.finishLoadMore();
        WithdrawalBean bean = (WithdrawalBean)result;
        if (bean.isSussess())
        {
          List<WithdrawalBean.DataBean> data = bean.getData();
          WithdrawalRecordActivity.this.withdrawals.addAll(data);
          WithdrawalRecordActivity.this.adapter.notifyDataSetChanged();
          // Fewer than a page means the last page: load-more stops.
          if (data.size() < ShopApi2.pageSize) {
            WithdrawalRecordActivity.this.reList.setIsLoadingMoreEnabled(false);
          }
          // The empty label looks at the whole accumulated list, so it appears only when nothing
          // at all has been loaded, such as a first page that comes back empty.
          WithdrawalRecordActivity.this.tvNo.setVisibility(
              WithdrawalRecordActivity.this.withdrawals.size() == 0 ? View.VISIBLE : View.GONE);
          return;
        }
        // A failed reply adds no rows and shows the server's desc, and skip keeps the value set
        // before the request.
        ToastUtils.show(bean.getDesc());
      }
    });
  }

  @OnClick(R.id.lin_back)
  public void onViewClicked()
  {
    finish();
  }
}
