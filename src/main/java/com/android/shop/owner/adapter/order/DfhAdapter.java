/*
 * Lists orders awaiting shipment, each row showing image, ship address and contact, body, status
 * and amount, plus a button that asks ShopApi2 to ship that order. The button's tag holds its
 * row's order, and the click handler reads the order from there. On a successful reply the order
 * is removed from the shared list, the list is redrawn, a toast is shown, and a Message2 with code
 * 103 is posted on the default EventBus. A failed reply only shows the reply's message.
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
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DfhAdapter extends BaseAdapter {
    private Activity activity;
    private List<Order.OrderBean> orders;

    public DfhAdapter(Activity activity, List<Order.OrderBean> orders) {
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
     * Reassigned on every getView call, so it refers only to the row drawn last.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_dfh_order, null);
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
        // Ship data is read with no null check, so each order given to this adapter must have
        // non-null ship data.
        holder.tvAddress.setText(order.getShip().getAddress());
        holder.tvName.setText(order.getShip().getContact_name() + "(" + order.getShip().getTel_number() + ")");
        holder.tvContent.setText(order.getBody());
        holder.tvStatus.setText(order.getStated().getDesc());
        holder.tvMoney.setText("¥" + order.getAmount());
        // The tag and listener are set on every draw, so a recycled button always acts on the
        // order its row now shows.
        holder.tvPlay.setTag(order);
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept for this tap's reply, so a tap on another row before it cannot change it.
                final Order.OrderBean shipped = (Order.OrderBean) view.getTag();
                // The request carries the order's id, and onSuccess casts the reply it receives to
                // BaseBean.
                ShopApi2.shipOrder(shipped.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseBean base = (BaseBean) o;
                        if (base.isSussess()) {
                            // The order is removed from the same list object that was passed to
                            // the constructor, so the caller's list shrinks too, and
                            // notifyDataSetChanged must follow for the row to disappear.
                            orders.remove(shipped);
                            DfhAdapter.this.notifyDataSetChanged();
                            ToastUtils.show2("发货成功");
                            EventBus.getDefault().post(new Message2(103));
                        } else {
                            ToastUtils.show2(base.getMsg());
                        }
                    }
                });
            }
        });

        return view;
    }

    /**
     * Holds the row's views, bound by ButterKnife from the inflated item_dfh_order layout in the
     * constructor.
     */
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
        @BindView(R.id.tv_play)
        TextView tvPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
