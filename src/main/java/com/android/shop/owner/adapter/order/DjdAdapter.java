/*
 * Lists orders waiting to be accepted, drawing image, body, status and amount, plus either the
 * delivery contact or a fixed label. Each row has two buttons: one accepts the order through
 * ShopApi2, and one opens a dialog that asks for a reason and then refuses the order. Both buttons
 * carry their row's order in their tag. The refuse path hands the order over through
 * selectedOrder, which the button sets just before the dialog opens. Any successful reply removes
 * the order from the shared list, redraws, shows a toast and posts Message2 code 103 on EventBus.
 */
package com.android.shop.owner.adapter.order;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DjdAdapter extends BaseAdapter {
    private Activity activity;
    private List<Order.OrderBean> orders;
    /**
     * Names the order the refuse dialog acts on; the second button sets it before
     * showCancelDialog, and it is read when the dialog is confirmed.
     */
    private Order.OrderBean selectedOrder;

    public DjdAdapter(Activity activity, List<Order.OrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared across calls and overwritten on each getView, so it refers only to the row drawn
     * last.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_ongoing_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Order.OrderBean order = orders.get(index);
        String url = order.getImage();
        // Tag the view with its image url and load only while the tag still matches
        holder.imgHead.setTag(R.id.imageid, url);
        if (holder.imgHead.getTag(R.id.imageid) != null && url == holder.imgHead.getTag(R.id.imageid))
            Glide.with(activity).load(url).into(holder.imgHead);
        else // no picture: clear the one a recycled row still shows
            Glide.clear(holder.imgHead);

        holder.tvContent.setText(order.getBody());
        holder.tvStatus.setText(order.getStated().getDesc());

        // Contact and address show only for shippable orders that have ship data. Otherwise the
        // user icon and name are hidden, and a fixed label in the accent colour takes the address
        // slot. Both branches set colour and visibility, so a recycled row cannot keep the other
        // branch's state.
        if (order.isShipable() && order.getShip() != null) {
            holder.imgUser.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_666666));
            holder.tvAddress.setText(order.getShip().getAddress());
            holder.tvName.setText(order.getShip().getContact_name() + "(" + order.getShip().getTel_number() + ")");
        } else {
            holder.imgUser.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_F7533D));
            holder.tvAddress.setText("进店提取");
        }


        // The amount is joined to the currency sign unformatted, so an amount of 30 shows as ¥30.
        holder.tvMoney.setText("¥" + order.getAmount());
        holder.tvPlay1.setTag(order);
        holder.tvPlay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept for this tap's reply, so a tap on another row before it cannot change it.
                final Order.OrderBean accepted = (Order.OrderBean) view.getTag();
                ShopApi2.acceptOrder(accepted.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseBean base = (BaseBean) o;
                        if (base.isSussess()) {
                            // The order is removed from the list shared with the caller, and the
                            // notify call that follows redraws the list without it; without that
                            // call the widget keeps showing the removed row.
                            orders.remove(accepted);
                            DjdAdapter.this.notifyDataSetChanged();
                            ToastUtils.show2("接单成功");
                            EventBus.getDefault().post(new Message2(103));
                        } else {
                            ToastUtils.show2(base.getMsg());
                        }
                    }
                });
            }
        });
        holder.tvPlay2.setTag(order);
        holder.tvPlay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the tapped row's order for the dialog; a second tap before confirming
                // replaces it.
                selectedOrder = (Order.OrderBean) view.getTag();
                showCancelDialog();
            }
        });

        return view;
    }

    /**
     * Inflates the refuse-order layout, shows it as an action sheet through DialogUtils, and wires
     * its confirm and cancel buttons. It works on whatever order selectedOrder holds when confirm
     * is tapped.
     */
    private void showCancelDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_cancle_order, null);
        final Dialog dialog = DialogUtils.showActionSheet(activity,
                dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_content);

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String content = editText.getText().toString().trim();
                        // Input that is empty after trimming, such as only spaces, keeps the
                        // dialog open and shows a prompt instead of sending the request.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show2("请输入取消原因");
                        } else {
                            // The dialog is dismissed as soon as a reason is given, before the
                            // reply arrives, so a failed refusal is reported only by a toast.
                            dialog.dismiss();
                            // Kept for this reply, so a tap on another row before it cannot
                            // change it.
                            final Order.OrderBean cancelled = selectedOrder;
                            // The trimmed reason text is sent together with the order id.
                            ShopApi2.refuseOrder(cancelled.getId(), content, new NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    BaseBean base = (BaseBean) o;
                                    if (base.isSussess()) {
                                        orders.remove(cancelled);
                                        DjdAdapter.this.notifyDataSetChanged();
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

        dialogView.findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; selectedOrder keeps its value until the
                        // next refuse tap.
                        dialog.dismiss();
                    }
                });
    }

    static class ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.img_user)
        CircleImageView imgUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_play1)
        TextView tvPlay1;
        @BindView(R.id.tv_play2)
        TextView tvPlay2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
