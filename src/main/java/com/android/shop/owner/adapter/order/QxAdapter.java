/*
 * Lists orders that can be refunded. Each row shows the order's image, body, status text, amount,
 * and either delivery details or an in-store pickup label. A tap on a row's refund label records
 * that row's order in selectedOrder and opens a confirmation sheet. When the server then reports
 * success, the order is removed from the list, the rows refresh, a toast appears and Message2(103)
 * is posted on the default EventBus. The orders list is held by reference, so the caller sees
 * removals too.
 */
package com.android.shop.owner.adapter.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.CircleImageView;

import java.util.List;

public class QxAdapter extends BaseAdapter {
    /**
     * Scratch holder for the row that getView is filling; the click handlers never read it.
     */
    ViewHolder holder = null;
    private List<Order.OrderBean> orders;
    private Activity activity;

    public QxAdapter(Activity activity, List<Order.OrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the order.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_qx_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Order.OrderBean item = orders.get(position);
        String image = item.getImage();
        holder.imgHead.setTag(R.id.imageid, image);
        // The tag read back here is the one set just above, so this is true exactly when image is
        // non-null.
        if (holder.imgHead.getTag(R.id.imageid) != null && image == holder.imgHead.getTag(R.id.imageid)) {
            Glide.with(activity).load(image).into(holder.imgHead);
        } else {
            // no picture: clear the one a recycled row still shows
            Glide.clear(holder.imgHead);
        }
        holder.tvContent.setText(item.getBody());
        // Every order must carry a non-null stated object; its desc becomes the status text.
        holder.tvStatus.setText(item.getStated().getDesc());
        // Delivery details appear only for a shipable order with a ship record. Otherwise the user
        // icon and name are hidden and the address line shows the pickup label in the other
        // colour. Both branches set visibility and colour, because a recycled row may arrive in
        // the opposite state.
        if (item.isShipable() && item.getShip() != null) {
            holder.imgUser.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_666666));
            holder.tvAddress.setText(item.getShip().getAddress());
            holder.tvName.setText(item.getShip().getContact_name() + "(" + item.getShip().getTel_number() + ")");
        } else {
            holder.imgUser.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_F7533D));
            holder.tvAddress.setText("进店提取");
        }
        holder.tvMoney.setText("¥" + item.getAmount());
        // The tag carries this row's order to the listener, so a recycled view refunds the order
        // it currently shows.
        holder.tvRefund.setTag(item);
        // A new listener on each bind replaces the one a recycled view still holds.
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectedOrder = (Order.OrderBean) view.getTag();
                showRefundDialog();
            }
        });
        return view;
    }

    /**
     * Holds only the order from the most recent refund click and is shared by all rows. The
     * confirm button reads this field when it runs; its callback removes the order confirmed.
     */
    private Order.OrderBean selectedOrder;

    /**
     * Shows a confirmation action sheet. Cancel only dismisses it. Confirm dismisses it first,
     * then sends ShopApi2.refundOrder for selectedOrder. Only onSuccess is handled.
     */
    private void showRefundDialog() {
        // The sheet uses dialog_play_store with its title replaced by the refund question;
        // tv_cancle and tv_confirm are its two buttons.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_play_store, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        final Dialog dialog = DialogUtils.showActionSheet(activity, contentView);
        tvTitle.setText("确定退款吗？");
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the request is sent, so it is gone whatever the reply
                // turns out to be.
                dialog.dismiss();
                // Kept for this reply, so a tap on another row before it cannot change it.
                final Order.OrderBean refunded = selectedOrder;
                ShopApi2.refundOrder(refunded.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        BaseBean baseBean = (BaseBean) object;
                        // A reply can arrive through onSuccess yet report failure. Then the server
                        // message is toasted and the list stays as it was.
                        if (baseBean.isSussess()) {
                            // Removes by object equality, so the order that leaves is the refunded
                            // one even if positions shifted while the request was in flight.
                            orders.remove(refunded);
                            notifyDataSetChanged();
                            ToastUtils.show2("退款成功");
                            // Lets subscribers elsewhere react to the change; YfhAdapter posts the
                            // same code 103 after completing an order.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new Message2(103));
                        } else {
                            ToastUtils.show2(baseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    static class ViewHolder {
        @BindView(R.id.img_user)
        CircleImageView imgUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_refund)
        TextView tvRefund;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
