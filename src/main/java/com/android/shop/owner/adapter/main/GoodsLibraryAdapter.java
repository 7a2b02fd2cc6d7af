/*
 * Fills a list with category names from a list of Goods.GoodsBean, one inflated
 * item_goods_library_type row per bean. Recycled rows reuse a ViewHolder kept in the row's tag.
 * getView reads selectedPosition on every call, so the highlight moves only when a caller changes
 * that field and has the list redrawn. The list reference is stored as given, so changes to it
 * show after the next redraw.
 */
package com.android.shop.owner.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.bean.Goods;

import java.util.List;

/**
 * Category list of the goods screens. The chosen row, tracked by its index, shows its marker and a
 * white background on the grey list.
 */
public class GoodsLibraryAdapter extends BaseAdapter {

    private Activity activity;
    private List<Goods.GoodsBean> goods;
    /**
     * Starts at 0, matching the first category the screens show on the right.
     */
    public int selectedPosition;
    /**
     * Reassigned in every getView call; it only points at the holder of the row being filled at
     * that moment.
     */
    ViewHolder holder = null;

    public GoodsLibraryAdapter(Activity activity, List<Goods.GoodsBean> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return goods == null ? 0 : goods.size();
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_goods_library_type, null);
            holder = new ViewHolder(convertView);
            // The tag keeps the holder, so a recycled row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(goods.get(position).getName());
        // Both branches set visibility and colour, so a recycled row never keeps the highlight of
        // the row it showed before. Example: with selectedPosition 2, only row 2 gets the visible
        // marker and white.
        if (selectedPosition == position) {
            holder.view.setVisibility(View.VISIBLE);
            holder.lin.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.view.setVisibility(View.INVISIBLE);
            holder.lin.setBackgroundColor(activity.getResources().getColor(R.color.color_F2F2F2));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.lin)
        LinearLayout lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
