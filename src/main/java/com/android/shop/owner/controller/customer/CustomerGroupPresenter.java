/*
 * Handles the customer screen's group and customer requests: an add-group dialog, group loading
 * and customer loading, all answered on one handler. Each request hands that handler to ShopApi2,
 * and the handler picks the reply by message code, passing groups to the activity's picker,
 * customers to its list, and after a successful add calling the activity's onResume.
 */
package com.android.shop.owner.controller.customer;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.customer.CustomerActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

public class CustomerGroupPresenter {

    private CustomerActivity activity;

    public CustomerGroupPresenter(CustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示添加分组弹框
     */
    public void showAddGroupDialog() {
        // The dialog comes from the helper as an action sheet; both buttons below close it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_group, null);
        final Dialog dialog = DialogUtils.showActionSheet(activity, view);
        final EditText text = (EditText) view.findViewById(R.id.et_name);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and keeps the dialog open
                // with a prompt.
                String groupName = text.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.show2("\u8bf7\u8f93\u5165\u5206\u7ec4\u540d\u79f0");
                    return;
                }
                // The request starts before the dialog closes; its result comes back through
                // handler.
                addGroup(groupName);
                dialog.dismiss();
            }
        });
    }

    /**
     * 添加分组
     */
    public void addGroup(String groupName) {
        DialogUtils.showLoading(activity, "\u6dfb\u52a0\u4e2d");
        ShopApi2.addCustomerGroup(groupName, handler);
    }

    /**
     * Unlike addGroup these loads show no loading dialog, though the handler still calls dismiss
     * on every message.
     */
    public void loadGroups() {
        ShopApi2.getGroups(handler);
    }

    public void loadCustomers() {
        ShopApi2.getCustomers(handler);
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10017:
                    Group group = (Group) msg.obj;
                    // A failed group reply is ignored silently, while a failed add toasts its
                    // description.
                    if (group.isSussess()) {
                        activity.showGroupPicker(group.getData());
                    }
                    break;
                case 10016:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            ToastUtils.show2("\u6dfb\u52a0\u6210\u529f");
                            // Calls the activity's onResume so it runs its resume path again after
                            // the group is added.
                            activity.onResume();
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }
                    break;
                case 10026:
                    Customer customer = (Customer) msg.obj;
                    if (customer.isSussess()) {
                        activity.setCustomers(customer.getData());
                    }
                    break;
            }
            return false;
        }
    });
}
