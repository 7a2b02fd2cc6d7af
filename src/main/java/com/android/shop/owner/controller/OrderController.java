/*
 * Carries out the actions of the order details screen: accept, cancel with a reason, ship,
 * complete and refund. Each sends one ShopApi2 request with its own callback. On success, every
 * callback sets result code 1000 on the activity, finishes it, shows a toast and posts
 * Message2(103) on the default EventBus; on failure it shows the server's msg. Cancel and refund
 * ask for confirmation in a dialog first, while the other three send at once. None of the requests
 * shows a loading dialog.
 */
package com.android.shop.owner.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.order.OrderDetailsActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderController {

    /**
     * Typed as OrderDetailsActivity because setResult and finish on it close the details screen
     * after any successful action.
     */
    private OrderDetailsActivity activity;

    public OrderController(OrderDetailsActivity acitivity) {
        this.activity = acitivity;
    }


    public void acceptOrder(String id) {
        ShopApi2.acceptOrder(id, new NetCallBack() {

            @Override
            public void onSuccess(Object bean) {
                BaseBean base = (BaseBean) bean;
                // The outcome is judged by isSussess on the cast BaseBean. On failure the screen
                // stays open and shows getMsg, not getDesc as the other controllers use.
                if(base.isSussess()) {
                    Intent intent = new Intent();
                    // The Intent is empty, so the caller learns only result code 1000.
                    activity.setResult(1000, intent);
                    activity.finish();
                    ToastUtils.show2("接单成功");
                    // Calling finish() does not end this method, so the toast and the EventBus
                    // post still run after the screen is asked to close.
                    EventBus.getDefault().post(new Message2(103));
                } else {
                    ToastUtils.show2(base.getMsg());
                }
            }
        });
    }

    /**
     * Confirming with an empty or whitespace-only reason shows a prompt and leaves the dialog
     * open. Otherwise the dialog closes and the trimmed reason is sent with refuseOrder.
     */
    public void showCancelOrderDialog(final String orderId) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_cancle_order, null);
        final Dialog dialog = DialogUtils.showActionSheet(activity, v);
        final EditText edContent = (EditText) v.findViewById(R.id.et_content);
        v.findViewById(R.id.tv_confirm).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String reason = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show2("请输入取消原因");
                } else {
                    dialog.dismiss();

                    // The cancel goes out as refuseOrder. Its success path matches acceptOrder's
                    // except for the toast text.
                    ShopApi2.refuseOrder(orderId, reason, new NetCallBack() {

                        @Override
                        public void onSuccess(Object bean) {
                            BaseBean base = (BaseBean) bean;
                            if (base.isSussess()) {
                                Intent intent = new Intent();
                                activity.setResult(1000, intent);
                                activity.finish();
                                ToastUtils.show2("取消成功");
                                EventBus.getDefault().post(new Message2(103));
                            } else {
                                ToastUtils.show2(base.getMsg());
                            }
                        }
                    });
                }
            }
        });
        v.findViewById(R.id.tv_cancle).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as acceptOrder, with shipOrder as the request and no confirmation step.
     */
    public void shipOrder(String id) {
        ShopApi2.shipOrder(id, new NetCallBack() {

            @Override
            public void onSuccess(Object bean) {
                BaseBean base = (BaseBean) bean;
                if (base.isSussess()) {
                    Intent intent = new Intent();
                    activity.setResult(1000, intent);
                    activity.finish();
                    ToastUtils.show2("发货成功");
                    EventBus.getDefault().post(new Message2(103));
                } else {
                    ToastUtils.show2(base.getMsg());
                }
            }
        });
    }


    /**
     * Same flow again, with completeOrder as the request and the generic success toast.
     */
    public void completeOrder(String id) {
        ShopApi2.completeOrder(id, new NetCallBack() {

            @Override
            public void onSuccess(Object bean) {
                BaseBean base = (BaseBean) bean;
                if (base.isSussess()) {
                    Intent intent = new Intent();
                    activity.setResult(1000, intent);
                    activity.finish();
                    ToastUtils.show2("操作成功");
                    EventBus.getDefault().post(new Message2(103));
                } else {
                    ToastUtils.show2(base.getMsg());
                }

            }
        });
    }

    /**
     * Reuses the yes/no sheet layout with a fixed refund question. Only confirm sends refundOrder,
     * and the sheet closes before the answer arrives.
     */
    public void showRefundDialog(final String orderId) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_play_store, null);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        final Dialog dialog = DialogUtils.showActionSheet(activity, v);
        title.setText("确定退款吗？");
        v.findViewById(R.id.tv_cancle).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

                ShopApi2.refundOrder(orderId, new NetCallBack() {

                    @Override
                    public void onSuccess(Object bean) {
                        BaseBean base = (BaseBean) bean;
                        if (base.isSussess()) {
                            Intent intent = new Intent();
                            activity.setResult(1000, intent);
                            activity.finish();
                            ToastUtils.show2("退款成功");
                            EventBus.getDefault().post(new Message2(103));
                        } else {
                            ToastUtils.show2(base.getMsg());
                        }
                    }
                });
            }
        });
    }

}
