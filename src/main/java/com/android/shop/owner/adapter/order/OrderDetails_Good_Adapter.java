/*
 * Backs a list with one row per OrderDetails.GoodList entry, showing its image, its name, its
 * price after "¥" and its count after "x". getView inflates item_order_details_goods only when no
 * recycled view is passed in. It stores the ViewHolder as the view's tag, so a reused row skips
 * the lookups. The goods list is kept by reference.
 */
package com.android.shop.owner.adapter.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.shop.owner.R;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.bean.OrderDetails;

import java.util.List;

public class OrderDetails_Good_Adapter extends BaseAdapter {
    /**
     * Scratch slot for the holder of the row that getView is filling; it carries no meaning
     * between calls.
     */
    ViewHolder holder = null;
    private List<OrderDetails.GoodList> goods;
    private Activity activity;

    public OrderDetails_Good_Adapter(Activity activity, List<OrderDetails.GoodList> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of an exception.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the goods entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_order_details_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderDetails.GoodList item = goods.get(position);
        String image = item.getImage();
        holder.imgHead.setTag(R.id.imageid, image);
        // The tag was set to image one line above, so this test passes exactly when image is
        // non-null. In effect, Glide loads only non-null images.
        if (holder.imgHead.getTag(R.id.imageid) != null && image == holder.imgHead.getTag(R.id.imageid)) {
            Glide.with(activity).load(image).into(holder.imgHead);
        }
        holder.tvTitle.setText(item.getName());
        holder.tvPrice.setText("¥" + item.getPrice());
        holder.tvCount.setText("x" + item.getCount());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
