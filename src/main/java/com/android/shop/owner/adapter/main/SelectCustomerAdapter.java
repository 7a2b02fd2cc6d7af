/*
 * shows customers by remark with a check icon and keeps a single selection in the public
 * selectedPosition. Tapping a row writes its position there and redraws the list, so only the
 * tapped row shows check_yes; callers read selectedPosition and customers directly to learn the
 * choice.
 */
package com.android.shop.owner.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.bean.Customer;

import java.util.List;

public class SelectCustomerAdapter extends BaseAdapter {

    private Activity activity;
    public List<Customer.CustomerBean> customers;
    /**
     * -1 means no customer is chosen, so no row shows check_yes until the first tap; readers must
     * check for -1 before indexing customers
     */
    public int selectedPosition = -1;
    ViewHolder holder = null;

    public SelectCustomerAdapter(Activity activity, List<Customer.CustomerBean> customers) {
        this.activity = activity;
        this.customers = customers;
    }

    @Override
    public int getCount() {
        // a null list yields zero rows
        return customers == null ? 0 : customers.size();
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_customer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Customer.CustomerBean bean = customers.get(position);
        holder.tvName.setText(bean.getRemark());
        // every row is redrawn after a tap, so the previous choice turns back to check_no
        if (selectedPosition == position) {
            holder.imgSelect.setImageResource(R.mipmap.check_yes);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.check_no);
        }
        // the position is stored on the tag and read on click, since the row view may be reused
        // for another position
        holder.linClick.setTag(position);
        holder.linClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.lin_click)
        LinearLayout linClick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
