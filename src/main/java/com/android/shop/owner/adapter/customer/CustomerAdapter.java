/*
 * Backs a customer list whose rows show each customer's remark as the name, grouped under sort
 * letters. updateCustomers swaps the list and redraws it. getView reuses row views through a
 * ViewHolder kept as the view's tag, and rebinds the letter, name and click on every call so a
 * recycled row reflects its current customer.
 */
package com.android.shop.owner.adapter.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.customer.CustomerDetailsActivity;
import com.ixlevan.utils.library.bean.Customer;

import java.util.List;

/**
 * Customers under their pinyin letters: a row shows its letter when it differs from the row above.
 * Tapping a row opens CustomerDetailsActivity for that customer.
 */
public class CustomerAdapter extends BaseAdapter {

    private Activity activity;
    private List<Customer.CustomerBean> customers;

    public CustomerAdapter(Activity activity, List<Customer.CustomerBean> customers) {
        this.activity = activity;
        this.customers = customers;
    }

    /**
     * Keeps the given list reference instead of copying it. A null list is allowed, and getCount
     * then reports 0.
     */
    public void updateCustomers(List<Customer.CustomerBean> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customers == null ? 0 : customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_customer, null);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Customer.CustomerBean bean = customers.get(position);
        String letter = bean.getSortLetters();
        // A letter header shows on the first row, when the letter is null, or when it differs from
        // the row above. With letters A, A, B, headers appear on rows 0 and 2 only. Grouping
        // therefore relies on the list already being ordered by letter, and the else branch hides
        // a header that a recycled row may still be showing.
        if (position == 0 || letter == null || !letter.equals(customers.get(position - 1).getSortLetters())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getRemark());
        // The listener is replaced on every bind. Because bean is final, the click opens the
        // customer at this position rather than the one the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CustomerDetailsActivity.class);
                intent.putExtra("customerBean", bean);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
