/*
 * lists reduction offers for a ListView, each row showing the reduced amount, a text built from
 * the full and reduced cost, and a cancel button. Pressing cancel passes that row's LessBean to
 * the CancelClickListener given to the constructor; the adapter itself never changes its list.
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
import com.ixlevan.utils.library.bean.Less;
import com.ixlevan.utils.library.util.AppUtils;

import java.util.List;

public class LessAdapter extends BaseAdapter {

    private Activity activity;
    private List<Less.LessBean> beans;
    ViewHolder holder = null;
    private CancelClickListener listener;

    public LessAdapter(Activity activity, List<Less.LessBean> beans, CancelClickListener listener) {
        this.activity = activity;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // a null list counts as empty
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // the holder is kept in the view tag so recycled rows reuse their bound views
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_less, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Less.LessBean bean = beans.get(position);

        holder.tvMoney.setText(AppUtils.formatNumber(bean.getReduce_cost(), 1));
        // e.g. full cost 100 and reduce cost 10 give 消费满100减10元
        holder.tvDes.setText("消费满" + bean.getFull_cost() + "减" + bean.getReduce_cost() + "元");
        // the bean rides on the tag so the click reports the bean of the row actually tapped, even
        // after the view is recycled for another position
        holder.tvCancle.setTag(bean);
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Less.LessBean bean = (Less.LessBean) v.getTag();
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
        @BindView(R.id.tv_cancle)
        TextView tvCancle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
