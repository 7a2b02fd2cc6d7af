/*
 * Fetches the customers of one group for the search screen and hands the list back through
 * updateCustomers, or toasts the server's description on failure. searchCustomer only starts the
 * request; the result arrives later on the handler, which ignores every other message code.
 */
package com.android.shop.owner.controller.customer;

import android.os.Handler;
import android.os.Message;

import com.android.shop.owner.activity.customer.SearchCustomerActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.util.ToastUtils;

public class CustomerSearchPresenter {

    private SearchCustomerActivity activity;

    public CustomerSearchPresenter(SearchCustomerActivity activity) {
        this.activity = activity;
    }

    public void searchCustomer(int groupType) {
        ShopApi2.getCustomersByGroup(groupType, handler);
    }

    /**
     * Shows and dismisses no loading dialog; returning false lets the Handler's own handleMessage
     * run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10027:
                    Customer customer = (Customer) msg.obj;
                    if (customer.isSussess()) {
                        activity.updateCustomers(customer.getData());
                    } else {
                        ToastUtils.show2(customer.getDesc());
                    }
                    break;
            }
            return false;
        }
    });
}
