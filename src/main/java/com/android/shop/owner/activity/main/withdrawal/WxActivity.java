/*
 * Screen for requesting a withdrawal for a chosen customer. It shows the store balance, lets the
 * user pick a customer through SelectCustomerActivity, checks the entered amount and sends the
 * request through ShopApi2, and the reply comes back on messageHandler. The picked customer's
 * remark is shown in tvCustomer, and its user id is kept in that view's tag for the request. A
 * loading dialog opens before the request and the handler closes it on any reply.
 */
package com.android.shop.owner.activity.main.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.MyApplication;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

public class WxActivity extends BaseActivity {
  @BindView(R.id.et_money)
  EditText etMoney;
  // Receives the reply of the withdrawal request; 10004 carries an error message.
  private Handler messageHandler = new Handler(new Handler.Callback()
  {
    @Override
    public boolean handleMessage(Message message)
    {
      // Dismissed first for every message, so the dialog opened by submitWithdrawal closes
      // whatever the outcome.
      DialogUtils.dismissLoading();
      switch (message.what)
      {
      case 10004: 
        ToastUtils.show2(message.obj == null ? "异常错误信息" : message.obj.toString());
        break;
      case 10011: 
        // For 10011 the obj is cast to BaseBean: success shows a toast and closes the screen, any
        // other result shows the bean's description, and a null bean does nothing.
        BaseBean baseBean = (BaseBean)message.obj;
        if (baseBean != null) {
          if (baseBean.isSussess())
          {
            ToastUtils.show2("申请成功");
            WxActivity.this.finish();
            break;
          }
          ToastUtils.show2(baseBean.getDesc());
        }
        break;
      default: 
        break;
      }
      // Returning false lets the Handler run its own handleMessage too, which does nothing in the
      // base class.
      return false;
    }
  });
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.tv_customer)
  TextView tvCustomer;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  
  private void initTitleAndBalance()
  {
    this.tvTitle.setText("微信提现");
    // Reads the balance from the shared MyApplication.storeBean, so that bean and its fund must
    // already be loaded when this screen starts.
    this.tvBalance.setText("店铺余额：" + MyApplication.storeBean.getFund().getAmount() + "元");
  }
  
  private void submitWithdrawal(String customerId, String money)
  {
    DialogUtils.showLoading(this, "申请提现中");
    ShopApi2.applyWithdrawal(2, customerId, money, this.messageHandler);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 100 with non-null data is handled; the picked customer arrives as a
    // serialized CustomerBean under the key customerBean.
    if ((resultCode == 100) && (data != null))
    {
      Customer.CustomerBean customerBean = (Customer.CustomerBean)data.getSerializableExtra("customerBean");
      // The remark is shown while user_id goes into the tag; submit checks the text but sends the
      // tag, so both must be set together.
      this.tvCustomer.setText(customerBean.getRemark());
      this.tvCustomer.setTag(customerBean.getUser_id());
    }
  }
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wx);
    ButterKnife.bind(this);
    initTitleAndBalance();
  }
  
  @OnClick({R.id.tv_customer, R.id.lin_back, R.id.tv_submit})
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
    default: 
      return;
    case R.id.tv_submit: 
      String customer = this.tvCustomer.getText().toString().trim();
      String money = this.etMoney.getText().toString().trim();
      if (TextUtils.isEmpty(customer))
      {
        ToastUtils.show2("请选择提现客户");
        return;
      }
      if (TextUtils.isEmpty(money))
      {
        ToastUtils.show2("请输入提现金额");
        return;
      }
      // Worked example: an amount of 9.5 is rejected here, while 25 passes this check but is
      // refused by the next one when the store amount is 20.
      if (Double.parseDouble(money) < 10)
      {
        ToastUtils.show2("金额超过10元可以提现");
        return;
      }
      if (MyApplication.storeBean.getFund().getAmount() < Double.parseDouble(money))
      {
        ToastUtils.show2("店铺金额不足，无法提现");
        return;
      }
      submitWithdrawal((String)this.tvCustomer.getTag(), money);
      return;
    case R.id.lin_back: 
      finish();
      return;
    case R.id.tv_customer: 
      // onActivityResult checks the result code, not this request code, so the picker must finish
      // with result code 100 for the choice to be taken.
      openActivityForResult(SelectCustomerActivity.class, 100);
      return;
    }
  }
}
