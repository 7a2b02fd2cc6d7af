/*
 * Feeds a list of map points of interest to a list widget, one row per entry, showing each entry's
 * name and address. getCount reads the list size and treats a null list as empty. getView inflates
 * a row only when no recycled view is offered, and caches its two text views in a holder kept as
 * the view's tag.
 */
package com.android.shop.owner.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiAddressAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;

    public PoiAddressAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    @Override
    public int getCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PoiInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder = null;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once here.
        if (convertView == null) {
            holder = new PoiViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_address, null);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        holder.nameView.setText(poiList.get(position).name);
        holder.addressView.setText(poiList.get(position).address);

        return convertView;
    }

    private class PoiViewHolder {
        private TextView nameView, addressView;
    }
}
