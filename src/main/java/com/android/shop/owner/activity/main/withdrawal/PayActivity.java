/*
 * Checks a withdrawal request against the store's cached balance, sends it to the server and
 * handles the reply on the main thread. onCreate reads the type extra, labels the screen for it
 * and shows the balance from MyApplication.storeBean. The submit click validates the form, shows a
 * loading dialog and calls ShopApi2.applyWithdrawal with messageHandler. The handler dismisses
 * that dialog before anything else, so every reply ends the loading state, and a successful reply
 * closes the screen.
 */
package com.android.shop.owner.activity.main.withdrawal;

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
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

/**
 * Withdrawal to a typed account, as WxActivity does for a customer: extra "type" 1 is Alipay,
 * 0 is bank card.
 */
public class PayActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_mobile)
  EditText etMobile;
  @BindView(R.id.et_money)
  EditText etMoney;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_balance)
  TextView tvBalance;

  /**
   * Read once in onCreate and 1 when the extra is missing. It is passed unchanged as the first
   * argument to applyWithdrawal, and any value other than 1 gets the bank card labels.
   */
  private int type;
  // Receives the reply of the withdrawal request; 10004 carries an error message.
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
      case 10011:
        // A 10011 reply carries a BaseBean. A null bean shows nothing, success toasts and
        // finishes, and any other result toasts the server's desc.
        BaseBean baseBean = (BaseBean)message.obj;
        if (baseBean != null) {
          if (baseBean.isSussess())
          {
            ToastUtils.show2("申请成功");
            PayActivity.this.finish();
            // This break skips the desc toast below, which is reached only when the reply is not a
            // success.
            break;
          }
          ToastUtils.show2(baseBean.getDesc());
        }
        break;
      default:
        break;
      }
      // Returning false lets the Handler's own handleMessage run afterwards, which does nothing
      // for a plain Handler built from a callback.
      return false;
    }
  });

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay);
    ButterKnife.bind(this);
    this.type = getIntent().getIntExtra("type", 1);
    this.tvTitle.setText(this.type == 1 ? "支付宝提现" : "银行卡提现");
    this.tvAccount.setText(this.type == 1 ? "支付宝账号" : "银行卡号");
    // The balance is read from the application-wide storeBean only here, and submit compares
    // against that same cached amount.
    this.tvBalance.setText("店铺余额：" + MyApplication.storeBean.getFund().getAmount() + "元");
  }

  @OnClick({R.id.lin_back, R.id.tv_submit})
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.tv_submit:
      String account = this.etMobile.getText().toString().trim();
      String money = this.etMoney.getText().toString().trim();
      if (TextUtils.isEmpty(account))
      {
        ToastUtils.show2("请输入提现账号");
        return;
      }
      if (TextUtils.isEmpty(money))
      {
        ToastUtils.show2("请输入提现金额");
        return;
      }
      // The checks run in order and stop at the first failure: empty account, empty amount, an
      // amount under 10 (9.5 is refused, 10 passes), then an amount above the balance (balance 50,
      // amount 60 refused). The amount is sent as the trimmed string, not as the parsed number.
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
      // The dialog stays up until messageHandler receives a reply.
      DialogUtils.showLoading(this, "申请提现中");
      ShopApi2.applyWithdrawal(this.type, account, money, this.messageHandler);
      return;
    case R.id.lin_back:
      finish();
      return;
    }
  }
}
