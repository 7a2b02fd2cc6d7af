/*
 * Gives coupons to one customer passed in the intent under "customerBean". The user enters a
 * coupon amount, a usage limit and a quantity and picks a validity date, then submit sends them to
 * ShopApi2.giveCoupon. Submit checks the four values in a fixed order and stops at the first empty
 * one with a prompt. The Handler callback closes the loading dialog on any reply and closes the
 * screen on success.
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
import com.android.shop.owner.view.TimeSelectDialog;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.SelectTimeCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

/*
 * 类名SendCouponsActivity
 * 创建描述: 赠送优惠券
 */
public class SendCouponsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_coupon_money)
    EditText etCouponMoney;
    @BindView(R.id.et_full_money)
    EditText etFullMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Read from the intent in initData; only its remark, for display, and its user id, for the
     * request, are used.
     */
    private Customer.CustomerBean customer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_coupons);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("赠送优惠券");
        customer = (Customer.CustomerBean) getIntent().getSerializableExtra("customerBean");
        tvName.setText(customer.getRemark());
    }


    @OnClick({R.id.lin_back, R.id.tv_submit, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_submit:
                String couponMoney = etCouponMoney.getText().toString().trim();
                String fullMoney = etFullMoney.getText().toString().trim();
                // The validity text is whatever the date dialog wrote into tvTime, and it stays
                // empty until a date is chosen.
                String validTime = tvTime.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(couponMoney)) {
                    ToastUtils.show2("请输入优惠金额");
                    return;
                }
                if (TextUtils.isEmpty(fullMoney)) {
                    ToastUtils.show2("请输入使用限额");
                    return;
                }
                if (TextUtils.isEmpty(validTime)) {
                    ToastUtils.show2("请输入有效期");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show2("请输入赠送数量");
                    return;
                }
                DialogUtils.showLoading(this, "数据加载中");
                // Values are sent as the trimmed strings the user typed, with no number parsing
                // here. The call takes the usage limit before the coupon amount, the reverse of
                // the order checked above.
                ShopApi2.giveCoupon(customer.getUser_id(), fullMoney, couponMoney, validTime, num, handler);
                break;
            case R.id.tv_time:
                // The callback writes the chosen time straight into tvTime, which submit later
                // reads back as the validity value.
                new TimeSelectDialog(this, new SelectTimeCallBack() {
                    @Override
                    public void getTime(String time) {
                        tvTime.setText(time);
                    }
                }).show();
                break;
        }
    }

    /**
     * Created along with the activity. Returning false passes each message on to Handler's own
     * handleMessage, which is not overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                // 10029 is the reply to giveCoupon; the screen closes only on success.
                case 10029:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            finish();
                            // On success both show2 calls run, first with the fixed text and then
                            // with the server's message.
                            ToastUtils.show2("赠送成功");
                        }
                        ToastUtils.show2(baseBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
}
