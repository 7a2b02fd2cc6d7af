/*
 * Fills coupon rows from a list of coupon beans and forwards cancel taps to the
 * CancelClickListener given by the owner. getView inflates a row only when no view is recycled,
 * binds its views through the ButterKnife holder and keeps that holder as the view's tag. Each
 * bind writes the amount, the minimum spend and the validity in days, then tags the cancel view
 * with the bean so the click reads it back.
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
import com.ixlevan.utils.library.bean.Coupons;
import com.ixlevan.utils.library.util.AppUtils;

import java.util.List;

/**
 * List adapter for coupon offers. Each row's cancel button hands its own coupon to the listener.
 */
public class CouponsAdapter extends BaseAdapter {

    private Activity activity;
    private List<Coupons.CouponsBean> beans;
    /**
     * A scratch slot for the holder of the row being bound. It is overwritten on every getView
     * call and carries no state between rows.
     */
    ViewHolder holder = null;
    private CancelClickListener listener;

    public CouponsAdapter(Activity activity, List<Coupons.CouponsBean> beans, CancelClickListener listener) {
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
        // Returns the position rather than the coupon, so getItem gives callers an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupons, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Coupons.CouponsBean bean = beans.get(position);

        // Both amounts go through AppUtils.formatNumber with 1 as its second argument. The minimum
        // spend is placed in a text meaning "usable on spending over X yuan", and validate is
        // shown as a number of days.
        holder.tvMoney.setText(AppUtils.formatNumber(bean.getAmount(), 1));
        holder.tvDes.setText("消费满" + AppUtils.formatNumber(bean.getMin_cost(), 1) + "元可用");
        holder.tvTime.setText("有效期" + bean.getValidate() + "天");
        // Reading the bean from the tag, rather than capturing the position, makes a recycled row
        // report the coupon it currently shows.
        holder.tvCancle.setTag(bean);
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coupons.CouponsBean bean = (Coupons.CouponsBean) v.getTag();
                listener.onClick(bean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
