/*
 * Each row shows an order's image, delivery or pickup details, body, status and amount, plus a
 * tv_play action that is hidden when the status code is 3. When the server confirms a completion,
 * that order is removed from the shared list, the rows refresh, a toast appears and Message2(103)
 * is posted on the default EventBus. Rows are recycled through the ViewHolder stored in each
 * view's tag.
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
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.message.Message2;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.CircleImageView;

import java.util.List;

/**
 * List adapter for orders that have a per-row action button. A click calls ShopApi2.completeOrder at
 * once, with no confirmation step.
 */
public class YfhAdapter extends BaseAdapter {
    /**
     * Scratch slot for the holder of the row being filled; listeners read their order from the
     * view tag instead.
     */
    ViewHolder holder = null;
    private List<Order.OrderBean> orders;
    private Activity activity;

    public YfhAdapter(Activity activity, List<Order.OrderBean> orders) {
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
            view = LayoutInflater.from(activity).inflate(R.layout.item_yfh_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Order.OrderBean item = orders.get(position);
        String image = item.getImage();
        holder.imgHead.setTag(R.id.imageid, image);
        // True exactly when image is non-null, since the tag was set to image just above.
        if (holder.imgHead.getTag(R.id.imageid) != null && image == holder.imgHead.getTag(R.id.imageid)) {
            Glide.with(activity).load(image).into(holder.imgHead);
        } else {
            // no picture: clear the one a recycled row still shows
            Glide.clear(holder.imgHead);
        }
        // A shipable order with a ship record shows the contact and address in color_666666. Any
        // other order hides the icon and name and shows the pickup label in color_F7533D. Both
        // branches set every property, so a recycled row cannot keep the other state.
        if (item.isShipable() && item.getShip() != null) {
            holder.imgUser.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_666666));
            holder.tvAddress.setText(item.getShip().getAddress());
            // A contact name X and tel number 555 give the text "X(555)".
            holder.tvName.setText(item.getShip().getContact_name() + "(" + item.getShip().getTel_number() + ")");
        } else {
            holder.imgUser.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(activity.getResources().getColor(R.color.color_F7533D));
            holder.tvAddress.setText("进店提取");
        }
        holder.tvContent.setText(item.getBody());
        holder.tvStatus.setText(item.getStated().getDesc());
        holder.tvMoney.setText("¥" + item.getAmount());
        // Only code 3 hides the action; every other code, including unexpected ones, shows it.
        // Visibility is set both ways because rows are recycled.
        if (item.getStated().getCode() == 3) {
            holder.tvPlay.setVisibility(View.GONE);
        } else {
            holder.tvPlay.setVisibility(View.VISIBLE);
        }
        // Setting the tag on each bind keeps it in step with the order that the recycled view now
        // shows.
        holder.tvPlay.setTag(item);
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is taken from the tag at click time and kept for this tap's reply, so
                // a tap on another row before it cannot change it.
                final Order.OrderBean tapped = (Order.OrderBean) view.getTag();
                ShopApi2.completeOrder(tapped.getId(), new NetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        BaseBean baseBean = (BaseBean) object;
                        // When the reply reports failure, its message is toasted and the list is
                        // left untouched.
                        if (baseBean.isSussess()) {
                            // Removal is by equality, so the list shrinks by exactly the tapped
                            // order, and notifyDataSetChanged then redraws the visible rows.
                            orders.remove(tapped);
                            notifyDataSetChanged();
                            ToastUtils.show2("操作成功");
                            // QxAdapter posts the same code 103 after a refund, so subscribers see
                            // both actions alike.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new Message2(103));
                        } else {
                            ToastUtils.show2(baseBean.getMsg());
                        }
                    }
                });
            }
        });
        return view;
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
        /**
         * Action label bound from tv_play; getView shows or hides it according to the status code.
         */
        @BindView(R.id.tv_play)
        TextView tvPlay;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
