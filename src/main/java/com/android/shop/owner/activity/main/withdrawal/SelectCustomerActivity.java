/*
 * Loads the store's customers when it opens and lets the user confirm one of them. onCreate shows
 * a loading dialog and calls ShopApi2.getCustomers. The reply reaches messageHandler, which
 * dismisses the dialog and, on success, builds the adapter over the returned list. The confirm
 * click reads the adapter's selectedPosition and customers, so a pick is possible only after a
 * successful load.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.SelectCustomerAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

/**
 * Picks one of the store's customers for WxActivity: the result code 100 carries it as
 * "customerBean".
 */
public class SelectCustomerActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.listView)
  ListView listView;

  /**
   * Null until a successful 10026 reply arrives. The confirm check treats null the same as having
   * nothing selected.
   */
  private SelectCustomerAdapter adapter;
  private Handler messageHandler = new Handler(new Handler.Callback()
  {
    @Override
    public boolean handleMessage(Message message)
    {
      DialogUtils.dismissLoading();
      switch (message.what)
      {
      case 10004:
        ToastUtils.show2(message.obj == null ? "异常错误信息" : message.obj.toString());
        break;
      // A 10026 reply carries a Customer. A null reply shows nothing, success fills the list, and
      // failure toasts the server's desc and leaves the list empty.
      case 10026:
        Customer customer = (Customer)message.obj;
        if (customer != null) {
          if (customer.isSussess())
          {
            // Each successful reply builds a new adapter over getData and attaches it, replacing
            // any earlier one.
            SelectCustomerActivity.this.adapter =
                new SelectCustomerAdapter(SelectCustomerActivity.this, customer.getData());
            SelectCustomerActivity.this.listView.setAdapter(SelectCustomerActivity.this.adapter);
            break;
          }
          ToastUtils.show2(customer.getDesc());
        }
        break;
      default:
        break;
      }
      return false;
    }
  });

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_customer);
    ButterKnife.bind(this);
    this.tvTitle.setText("选择客户");
    DialogUtils.showLoading(this, "数据加载中");
    ShopApi2.getCustomers(this.messageHandler);
  }

  @OnClick({R.id.lin_back, R.id.tv_confirm})
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
    case R.id.lin_back:
      finish();
      break;
    case R.id.tv_confirm:
      // The null check must come first, because reading selectedPosition before a load has
      // succeeded would throw. A position of -1 means no row has been chosen.
      if (this.adapter == null || this.adapter.selectedPosition == -1)
      {
        ToastUtils.show2("请选择客户");
        return;
      }
      setResult(100, new Intent().putExtra("customerBean",
          this.adapter.customers.get(this.adapter.selectedPosition)));
      finish();
      break;
    }
  }
}
