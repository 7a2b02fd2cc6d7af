/*
 * Collects a coupon rule (discount amount, minimum spend and number of valid days) for one
 * customer group and sends it with ShopApi2.addCouponRule. The caller passes the groups as the
 * "listGroup" intent extra. They are shown through SelectGroupAdapter, and its selectedPosition
 * decides which group is submitted. Submitting shows a loading dialog, and the reply arrives as a
 * Message on the handler, which closes the dialog. On success the handler finishes the screen;
 * otherwise it toasts the server's description.
 */
package com.android.shop.owner.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.adapter.main.SelectGroupAdapter;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddCouponsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_group)
    ListView listGroup;
    @BindView(R.id.et_coupon_money)
    EditText etCouponMoney;
    @BindView(R.id.et_full_money)
    EditText etFullMoney;
    @BindView(R.id.et_day)
    EditText etDay;
    private SelectGroupAdapter groupAdapter;
    /**
     * Starts empty but is replaced in initData by the list from the intent, so the later size
     * check reads the caller's list.
     */
    private List<Group.GroupBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupons);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("添加优惠券活动");
        // Unchecked cast: the caller must put a serializable List<Group.GroupBean> under the
        // "listGroup" key.
        groups = (List<Group.GroupBean>) getIntent().getSerializableExtra("listGroup");
        groupAdapter = new SelectGroupAdapter(this, groups);
        listGroup.setAdapter(groupAdapter);
    }

    @OnClick({R.id.tv_submit, R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String couponMoney = etCouponMoney.getText().toString().trim();
                String fullMoney = etFullMoney.getText().toString().trim();
                String day = etDay.getText().toString().trim();

                // Fields are checked in this order and only the first empty one is reported;
                // trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(couponMoney)) {
                    ToastUtils.show2("请输入优惠金额");
                } else if (TextUtils.isEmpty(fullMoney)) {
                    ToastUtils.show2("请输入最低消费");
                } else if (TextUtils.isEmpty(day)) {
                    ToastUtils.show2("请输入有效天数");
                } else if(groups.size() ==0){
					ToastUtils.show2("请先去添加客户组");
				}else {
                    // The group id is the selected bean's getGroup() turned into a string; the
                    // amounts are sent as typed text without being parsed as numbers.
                    submitCoupon(String.valueOf(groups.get(groupAdapter.selectedPosition).getGroup()), fullMoney, couponMoney,day);
                }
                break;
            case R.id.lin_back:
                finish();
                break;

        }
    }

    private void submitCoupon(String groupId, String fullMoney, String couponMoney, String day) {
        DialogUtils.showLoading(this,"提交中");
        ShopApi2.addCouponRule(groupId, fullMoney, couponMoney, day, handler);
    }

    /**
     * Both the success path and the failure path start by dismissing the loading dialog opened in
     * submitCoupon. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                // Only what 10021 is acted on; a null obj is ignored, so the screen stays open
                // with no message.
                case 10021:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            finish();
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }
                    break;

            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
