/*
 * Fills discounted-goods rows from a list of discount beans and forwards cancel taps to the
 * owner's CancelClickListener. A row is inflated only when no view is recycled. Its views are
 * bound by the ButterKnife holder, which is kept as the view's tag, and each bind sets the image,
 * name, description, both prices and the discount. The bean is stored on the cancel view so the
 * click hands back that exact item.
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
import com.ixlevan.utils.library.bean.Discount;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.List;

/**
 * List adapter for discounted goods. Each row's cancel button hands its own discount to the
 * listener.
 */
public class DiscountAdapter extends BaseAdapter {

    private Activity activity;
    private List<Discount.DiscountBean> beans;
    /**
     * Only holds the holder of the row currently being bound. It is reassigned in every getView
     * call and shared by no other code here.
     */
    ViewHolder holder = null;
    private CancelClickListener listener;

    public DiscountAdapter(Activity activity, List<Discount.DiscountBean> beans, CancelClickListener listener) {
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
        // Returns the position, not the discount bean, so a getItem caller receives an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_discount, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Discount.DiscountBean bean = beans.get(position);

        // Glide loads the picture into the reused image view on each bind, so a recycled row takes
        // on this item's image.
        Glide.with(activity).load(bean.getImage()).into(holder.imgHead);
        holder.tvTitle.setText(bean.getName());
        holder.tvDes.setText(bean.getDesc());
        // The discounted price comes first and the original price second, each prefixed with the
        // yuan sign.
        holder.tvNewMoney.setText("¥" + bean.getDisprice());
        holder.tvOldMoney.setText("¥" + bean.getPrice());
        holder.tvDiscount.setText(bean.getDiscount());
        // The bean travels on the view's tag, so the listener reports whichever discount the
        // recycled row shows now.
        holder.tvCancle.setTag(bean);
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Discount.DiscountBean bean = (Discount.DiscountBean) v.getTag();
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
        @BindView(R.id.tv_new_money)
        TextView tvNewMoney;
        @BindView(R.id.tv_old_money)
        TextView tvOldMoney;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
