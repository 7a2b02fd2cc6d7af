/*
 * Fills buy-and-gift rows from a list of gift beans and sends cancel taps to the owner's
 * CancelClickListener. A row view is inflated only when none is recycled. The ButterKnife holder
 * binds its views and is stored as the view's tag for reuse. Each bind sets the image, name,
 * description, price and gift text, then stores the bean on the cancel view for the click to read
 * back.
 */
package com.android.shop.owner.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.android.shop.owner.utils.listener.CancelClickListener;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.bean.Gift;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.List;

/**
 * List adapter for buy-and-gift offers. Each row's cancel button hands its own offer to the
 * listener.
 */
public class GiftAdapter extends BaseAdapter {

    private Activity activity;
    private List<Gift.GiftBean> beans;
    /**
     * A scratch reference to the holder of the row being bound, replaced on every getView call.
     */
    ViewHolder holder = null;
    private CancelClickListener listener;

    public GiftAdapter(Activity activity, List<Gift.GiftBean> beans, CancelClickListener listener) {
        this.activity = activity;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so getItem yields an Integer rather than a gift bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Gift.GiftBean bean = beans.get(position);

        // Glide loads into the row's image view on every bind, so a reused row shows this offer's
        // picture.
        Glide.with(activity).load(bean.getImage()).into(holder.imgHead);
        holder.tvTitle.setText(bean.getName());
        holder.tvDes.setText(bean.getDesc());
        holder.tvMoney.setText("¥" + bean.getPrice());
        // The gift value is shown after a character meaning "free with purchase", and the price
        // carries the yuan sign.
        holder.tvDiscount.setText("赠" + bean.getGift());
        // The cancel view carries its bean as a tag, so a tap reports the offer shown now, even on
        // a recycled row.
        holder.tvCancle.setTag(bean);
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gift.GiftBean bean = (Gift.GiftBean) v.getTag();
                listener.onClick(bean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_head)
        OvalImageViews imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
