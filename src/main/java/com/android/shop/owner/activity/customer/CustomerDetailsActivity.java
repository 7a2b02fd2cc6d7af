/*
 * Shows and edits one customer passed in the intent under "customerBean": the remark goes into an
 * editable field and the group is chosen from a list fetched from the server. onCreate binds the
 * views, fills the remark, then starts the group request. The Handler callback fills groupList,
 * preselects the customer's group and stores that group's value in tvType's tag. Submit reads the
 * tag and the remark and sends an edit request, and the send and change buttons open
 * SendCouponsActivity or ChangeActivity with the same customer.
 */
package com.android.shop.owner.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.view.CycleWheelView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 类名CustomerDetailsActivity
 * 创建描述: 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Set once in initData from the intent; the handler reads it to match its group, and submit
     * reads it for the user id.
     */
    private Customer.CustomerBean customer;
    /**
     * Starts empty and is replaced by the server's list; the picker and the wheel listener index
     * into it by position.
     */
    private List<Group.GroupBean> groupList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        // initData runs before loadGroups because the group reply compares against customer, which
        // initData sets.
        initData();
        loadGroups();
    }

    private void initData() {
        tvTitle.setText("客户详情");
        customer = (Customer.CustomerBean) getIntent().getSerializableExtra("customerBean");
        tvName.setText(customer.getRemark());
    }

    @OnClick({R.id.lin_back, R.id.tv_submit, R.id.tv_type, R.id.tv_send, R.id.tv_change})
    public void onViewClicked(View view) {
        // Built up front but used only by the send and change branches, which both pass the
        // customer under the same key this screen read it from.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_submit:
                String content = tvName.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show2("请输入备注");
                    return;
                }
                // No group matched the customer's and none was picked.
                if (tvType.getTag() == null) {
                    ToastUtils.show2("请选择分组");
                    return;
                }
                saveRemark(content);
                break;
            case R.id.tv_type:
                showTypePicker();
                break;
            case R.id.tv_send: //赠送优惠券
                intent.setClass(this,SendCouponsActivity.class);
                intent.putExtra("customerBean",customer);
                startActivity(intent);
                break;
            case R.id.tv_change:
                intent.setClass(this,ChangeActivity.class);
                intent.putExtra("customerBean",customer);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示类型选择
     */
    private void showTypePicker() {
        // A fresh popup is inflated on each tap. The wheel lists group names in groupList order,
        // so a wheel position maps directly to the same index in groupList.
        View view = LayoutInflater.from(this).inflate(R.layout.select_good_type, null);
        final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        try {
            CycleWheelView wheelView = (CycleWheelView) view.findViewById(R.id.wheel);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < groupList.size(); i++) {
                items.add(groupList.get(i).getName());
            }
            wheelView.setLabels(items);
            wheelView.setSelection(1);
            wheelView.setWheelSize(5);
            wheelView.setCycleEnable(false);
            wheelView.setAlphaGradual(0.5f);
            wheelView.setDivider(Color.parseColor("#abcdef"), 1);
            wheelView.setSolid(Color.WHITE, Color.WHITE);
            wheelView.setLabelColor(Color.GRAY);
            wheelView.setLabelSelectColor(Color.BLACK);
            wheelView.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
                @Override
                public void onWheelItemSelected(int position, String label) {
                    // Selection updates the label and tag at once; confirm and cancel both only
                    // dismiss, so the last selected item stays chosen either way.
                    tvType.setText(groupList.get(position).getName());
                    tvType.setTag(groupList.get(position).getGroup());
                }
            });
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分组
     */
    private void loadGroups() {
        // The loading dialog is closed by the handler, which dismisses it on every message it
        // receives.
        DialogUtils.showLoading(this, "数据加载中");
        ShopApi2.getGroups(handler);
    }

    /**
     * 保存备注
     */
    private void saveRemark(String content) {
        DialogUtils.showLoading(this, "保存中");
        // The tag is cast to int, so it must hold an Integer here; submit calls this only after
        // checking that the tag is not null.
        ShopApi2.editCustomer(customer.getUser_id(), content, (int) tvType.getTag(), handler);
    }

    /**
     * msg.what selects how msg.obj is cast. Returning false passes the message on to Handler's own
     * handleMessage, which is not overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10017:
                    Group group = (Group) msg.obj;
                    if (group.isSussess()) {
                        groupList = group.getData();
                        for (int i = 0; i < groupList.size(); i++) {
                            // Example: if the customer's group is 3 and the list holds groups 1, 3
                            // and 5, the loop stops at index 1 and shows that group's name. With
                            // no match, the label and tag stay unset, which blocks submit.
                            if (customer.getGroup() == groupList.get(i).getGroup()) {
                                tvType.setText(groupList.get(i).getName());
                                tvType.setTag(groupList.get(i).getGroup());
                                break;
                            }
                        }
                    }
                    break;
                // 10028 is the reply to editCustomer. The screen closes only on success,
                // but the server message is shown either way.
                case 10028:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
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
