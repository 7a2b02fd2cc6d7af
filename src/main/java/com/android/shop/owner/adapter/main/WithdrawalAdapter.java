/*
 * lists withdrawal records for a ListView, read-only: each row turns the record's type and status
 * codes into fixed labels and shows the amount after a yuan sign. It has no selection or click
 * handling, and the list given to the constructor is read on every getView.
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
import com.ixlevan.utils.library.bean.WithdrawalBean;
import com.ixlevan.utils.library.util.AppUtils;

import java.util.List;

public class WithdrawalAdapter extends BaseAdapter {


    private List<WithdrawalBean.DataBean> withdrawals;
    private Activity activity;
    ViewHolder holder = null;

    public WithdrawalAdapter(Activity activity, List<WithdrawalBean.DataBean> withdrawals) {
        this.activity = activity;
        this.withdrawals = withdrawals;
    }

    @Override
    public int getCount() {
        // a null list shows no rows
        return withdrawals == null ? 0 : withdrawals.size();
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
            // the holder is stored in the tag so recycled rows skip the lookups
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_withdrawal_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawalBean.DataBean bean = withdrawals.get(position);
        // type codes 0, 1 and 2 each select one channel label
        switch (bean.getType()) {
            case 0:
                holder.tvType.setText("平台");
                break;
            case 1:
                holder.tvType.setText("支付宝");
                break;
            case 2:
                holder.tvType.setText("微信");
                break;
        }

        // status codes 0 to 3 and 9 each select a label, e.g. 0 shows 申请中 and 9 shows 拒绝
        switch (bean.getStated()) {
            case 0:
                holder.tvStatus.setText("申请中");
                break;
            case 1:
                holder.tvStatus.setText("同意");
                break;
            case 2:
                holder.tvStatus.setText("成功");
                break;
            case 3:
                holder.tvStatus.setText("失败");
                break;
            case 9:
                holder.tvStatus.setText("拒绝");
                break;
        }

        // the amount goes through AppUtils.formatNumber with argument 2 and gets ¥ in front
        holder.tvMoney.setText("¥" + AppUtils.formatNumber(bean.getAmount(), 2));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
