/*
 * Shows completed orders as list rows: image, body, status and amount, plus either the delivery
 * contact and address or a fixed label. getCount treats a null list as empty. getView reuses a
 * recycled row's ViewHolder from its tag, or else inflates a row and binds a new holder through
 * ButterKnife. It then redraws every field, so nothing from a previously shown order remains.
 */
package com.android.shop.owner.adapter.order;

import android.app.Activity;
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
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.view.CircleImageView;

import java.util.List;

public class CompleteOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<Order.OrderBean> orders;
    private Order.OrderBean selectedOrder;

    public CompleteOrderAdapter(Activity activity, List<Order.OrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the order object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared across calls, so it holds only the holder of the row drawn most recently.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_complete_order, null);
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
        // The amount is joined to the currency sign as is, so an amount of 12.5 shows as ¥12.5.
        holder.tvMoney.setText("¥" + order.getAmount());

        // Delivery details show only when the order is shippable and has ship data. Otherwise the
        // user icon and name are hidden, and the address view shows a fixed label in the accent
        // colour, so a recycled row never keeps another order's contact.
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

        return view;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
