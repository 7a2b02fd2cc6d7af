/*
 * Tops up one customer's balance. The customer object arrives through the intent and fills the
 * name and current balance. Submit sends that customer's user id and the typed amount to the
 * server. A Handler receives the reply, closes the loading dialog, shows the server's message, and
 * closes the screen on success.
 */
package com.android.shop.owner.activity.customer;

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
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

/*
 * 类名ChangeActivity
 * 创建描述: 客户充值
 */
public class ChangeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Passed in under "customerBean"; its user id is the one topped up.
     */
    private Customer.CustomerBean customer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("客户充值");
        // The customer must be in the intent under "customerBean". Both lines below, and the
        // request on submit, read from it.
        customer = (Customer.CustomerBean) getIntent().getSerializableExtra("customerBean");
        tvName.setText(customer.getRemark());
        // The balance is joined to "¥" as the bean returns it. For example, a balance of 20 shows
        // as "¥20".
        tvBalance.setText("¥" + customer.getBalance());
    }

    @OnClick({R.id.lin_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_submit:
                // Only emptiness is checked here. The trimmed text goes to the server unchanged,
                // so " 50 " is sent as "50".
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show2("请输入充值金额");
                    return;
                }
                // The handler closes this dialog when any reply arrives.
                DialogUtils.showLoading(this, "提交中");
                ShopApi2.rechargeCustomer(customer.getUser_id(), money, handler);
                break;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is closed for every message, whatever its code.
            DialogUtils.dismissLoading();
            switch (msg.what) {
                // 10030 is the reply to rechargeCustomer (customer/precharge).
                case 10030:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            // Only success closes the screen. On failure the typed amount stays,
                            // so the user can try again.
                            finish();
                        }
                        ToastUtils.show2(baseBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
}
