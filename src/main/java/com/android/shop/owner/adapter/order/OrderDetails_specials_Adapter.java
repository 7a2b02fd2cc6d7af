/*
 * Lists the discount entries of an order detail, one row per OrderDetails.SpecialsBean showing its
 * text and its amount after "¥". Rows come from item_order_details_discount. A view handed back
 * for reuse keeps its ViewHolder in its tag, so only new rows pay for inflation and binding.
 */
package com.android.shop.owner.adapter.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.bean.OrderDetails;

import java.util.List;

public class OrderDetails_specials_Adapter extends BaseAdapter {
    ViewHolder holder = null;
    private List<OrderDetails.SpecialsBean> specials;
    private Activity activity;

    public OrderDetails_specials_Adapter(Activity activity, List<OrderDetails.SpecialsBean> specials) {
        this.activity = activity;
        this.specials = specials;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return specials == null ? 0 : specials.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the SpecialsBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_order_details_discount, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Views this adapter created always carry the holder set in the branch above, so the
            // cast holds for them.
            holder = (ViewHolder) view.getTag();
        }
        OrderDetails.SpecialsBean item = specials.get(position);
        holder.tvTitle.setText(item.getText());
        holder.tvMoney.setText("¥" + item.getAmount());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
