/*
 * Adds a customer with a remark and a group. On start it asks the server for the store's groups,
 * and the reply picks the first group as the default. The wheel popup can change the group. Submit
 * sends the user id from the intent, the trimmed remark and the chosen group to the server. Both
 * server replies come back through one Handler and are told apart by msg.what. Each request shows
 * a loading dialog, and the handler closes it.
 */
package com.android.shop.owner.activity.customer;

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
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 类名AddCustomerActivity
 * 创建描述: 添加客户 (from a scanned user or an order's user, extra "userId")
 */
public class AddCustomerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Read from the "userId" extra. It is null if the extra is missing, and addCustomer sends it
     * exactly as read.
     */
    private String userId;
    /**
     * Filled by the 10017 reply; the picker shows these names.
     */
    private List<Group.GroupBean> groupList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        // userId must be read before any submit. Groups start loading at once, so the type field
        // has a default before the user can open the picker.
        initData();
        loadGroups();
    }

    private void initData() {
        tvTitle.setText("添加客户");
        userId = getIntent().getStringExtra("userId");
    }

    @OnClick({R.id.lin_back, R.id.tv_submit, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming makes a remark of only spaces count as empty. For example, "  " becomes
                // "" and shows the prompt instead of sending.
                String content = tvName.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show2("请输入备注");
                    return;
                }
                addCustomer(content);
                break;
            case R.id.tv_type:
                showTypePicker();
                break;
        }
    }

    /**
     * 显示分组选择
     */
    private void showTypePicker() {
        // A new popup and wheel are built on every tap, so the labels always match the current
        // groupList.
        View view = LayoutInflater.from(this).inflate(R.layout.select_good_type, null);
        final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        try {
            CycleWheelView wheelView = (CycleWheelView) view.findViewById(R.id.wheel);
            List<String> items = new ArrayList<>();
            // Labels are added in groupList order, so wheel position i means groupList.get(i) in
            // the listener below.
            for (int i = 0; i < groupList.size(); i++) {
                items.add(groupList.get(i).getName());
            }
            wheelView.setLabels(items);
            wheelView.setSelection(0);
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
                    // The text shows the group name, and the tag holds the group value that
                    // addCustomer sends.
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
            // Confirm only closes the popup. The choice was already written to tvType as the wheel
            // moved.
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            // If any step of the wheel setup fails, the error is only printed, and the popup stays
            // on screen.
            e.printStackTrace();
        }
    }

    /**
     * 获取分组
     */
    private void loadGroups() {
        // The handler closes this dialog when the 10017 reply arrives.
        DialogUtils.showLoading(this, "数据加载中");
        ShopApi2.getGroups(handler);
    }

    /**
     * 添加客户
     */
    private void addCustomer(String content) {
        DialogUtils.showLoading(this, "保存中");
        // The group value is read from tvType's tag. That tag was set by the 10017 reply or by the
        // wheel. String.valueOf turns it into text for the request.
        ShopApi2.addCustomer(userId, content, String.valueOf(tvType.getTag()), handler);
    }

    /**
     * One handler serves both requests. It closes the loading dialog for every message, before
     * checking the code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10017:
                    Group group = (Group) msg.obj;
                    // If the reply is a failure, groupList keeps its old contents, which are empty
                    // on first load, and tvType stays unset.
                    if (group.isSussess()) {
                        // The reply's list replaces groupList outright. The picker reads this new
                        // list the next time it opens.
                        groupList = group.getData();
                        // The first group is chosen until the wheel picks another.
                        if (groupList.size() > 0) {
                            tvType.setText(groupList.get(0).getName());
                            tvType.setTag(groupList.get(0).getGroup());
                        }
                    }
                    break;
                // 10025 is the reply to addCustomer (customer/add).
                case 10025:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            // The screen closes only on success, but the server's message is shown
                            // in both cases.
                            finish();
                        }
                        ToastUtils.show2(baseBean.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });
}
