/*
 * lists groups by name with a red or gray tick and keeps a single choice in the public
 * selectedPosition. A tap on a row's layout stores that position and redraws all rows, so only
 * that row shows the red tick.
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
import com.ixlevan.utils.library.bean.Group;

import java.util.List;

public class SelectGroupAdapter extends BaseAdapter {

    private Activity activity;
    private List<Group.GroupBean> groups;
    /**
     * starts at 0, so the first group shows as chosen before any tap; with an empty list nothing
     * is drawn and 0 points at no group
     */
    public int selectedPosition;
    ViewHolder holder = null;

    public SelectGroupAdapter(Activity activity, List<Group.GroupBean> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // a null list yields zero rows
        return groups == null ? 0 : groups.size();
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Group.GroupBean bean = groups.get(position);

        holder.tvName.setText(bean.getName());
        // e.g. with selectedPosition 2, row 2 gets icon_red_duigou and rows 0, 1 and 3 get
        // icon_gray_duigou
        if (selectedPosition == position) {
            holder.imgOrdinary.setImageResource(R.mipmap.icon_red_duigou);
        } else {
            holder.imgOrdinary.setImageResource(R.mipmap.icon_gray_duigou);
        }
        holder.linOrdinary.setTag(position);
        holder.linOrdinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the tag holds the position set at bind time, so a reused row reports its current
                // position
                selectedPosition = (int) v.getTag();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_ordinary)
        ImageView imgOrdinary;
        @BindView(R.id.lin_ordinary)
        LinearLayout linOrdinary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
