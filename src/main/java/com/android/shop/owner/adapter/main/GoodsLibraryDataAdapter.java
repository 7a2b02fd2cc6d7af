/*
 * lists goods items for a ListView, showing picture, name, description and price per row, with an
 * action button whose icon and click behaviour depend on mode. A click stores the row's item in
 * selectedGoods and asks the GoodsController to open a dialog, passing the shared callback. When
 * that callback reports success in modes 1 to 3, selectedGoods is removed from the list and the
 * list redraws. Because one field holds the chosen item, the callback acts on whichever row was
 * clicked last; setGoods swaps in a whole new list.
 */
package com.android.shop.owner.adapter.main;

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
import com.android.shop.owner.controller.GoodsController;
import com.bumptech.glide.Glide;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.List;

public class GoodsLibraryDataAdapter extends BaseAdapter {

    private Activity activity;
    private List<Goods.GoodList> goods;
    // decides which action button each row shows and what it does
    private int mode;
    private GoodsController goodsOperator;
    /**
     * the goods item whose button was pressed last; written by both click handlers and read by
     * callback to know which item to remove
     */
    private Goods.GoodList selectedGoods;
    ViewHolder holder = null;

    public GoodsLibraryDataAdapter(Activity activity, List<Goods.GoodList> goods, int mode, GoodsController operator) {
        this.activity = activity;
        this.goods = goods;
        this.mode = mode;
        goodsOperator = operator;
    }

    public void setGoods(List<Goods.GoodList> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // a null list counts as empty, so the adapter can be created before data arrives and
        // filled later through setGoods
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
            // inflated without a parent; the holder is kept as the view's tag so a recycled view
            // skips the view lookups
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_goods_library_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods.GoodList item = goods.get(position);

        String img = item.getImage();
        // the image URL is stored on the view under R.id.imageid just before the check below reads
        // it back
        holder.imgHead.setTag(R.id.imageid, img);
        // with the tag just set to img, this passes whenever img is non-null, so only a null URL
        // takes the clear branch
        if (holder.imgHead.getTag(R.id.imageid) != null && img == holder.imgHead.getTag(R.id.imageid)) {
            Glide.with(activity).load(img).into(holder.imgHead);
        } else {
            // no picture: clear the one a recycled row still shows
            Glide.clear(holder.imgHead);
        }

        holder.tvTitle.setText(item.getName());
        holder.tvDes.setText(item.getDesc());
        // e.g. a price of 12 shows as ¥12
        holder.tvMoney.setText("¥" + item.getPrice());
        // mode picks the button icon: 1 btn_add_commodity, 2 btn_up_commodity plus the remove
        // button, 3 btn_off_commodity, 4 btn_modiy_commodity
        switch (mode) {
            case 4:
                holder.imgPlay.setImageResource(R.mipmap.btn_modiy_commodity);
                break;
            case 1:
                holder.imgPlay.setImageResource(R.mipmap.btn_add_commodity);
                break;
            case 2:
                holder.imgPlay.setImageResource(R.mipmap.btn_up_commodity);
                holder.imgRemove.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.imgPlay.setImageResource(R.mipmap.btn_off_commodity);
                break;
            default:
                break;

        }
        // the item travels on the button's tag so the listener reads this row's item at click
        // time, even after the view is reused for another position
        holder.imgPlay.setTag(R.id.tag1, item);
        holder.imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGoods = (Goods.GoodList) v.getTag(R.id.tag1);
                // modes 1 to 3 send action codes 0 to 2, e.g. mode 2 sends 1; mode 4 opens the
                // adjustment dialog with the whole item instead of its id
                switch (mode) {
                    case 1:
                        goodsOperator.showGoodsActionDialog(selectedGoods.getId(),
                                0, callback);
                        break;
                    case 2:
                        goodsOperator.showGoodsActionDialog(selectedGoods.getId(),
                                1, callback);
                        break;
                    case 3:
                        goodsOperator.showGoodsActionDialog(selectedGoods.getId(),
                                2, callback);
                        break;
                    case 4:
                        goodsOperator.showAdjustmentDialog(selectedGoods, callback);
                        break;
                    default:
                        break;
                }
            }
        });
        holder.imgRemove.setTag(R.id.tag1, item);
        holder.imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGoods = (Goods.GoodList) v.getTag(R.id.tag1);
                // the remove button sends action code 3 whatever the mode
                goodsOperator.showGoodsActionDialog(selectedGoods.getId(),
                        3, callback);
            }
        });
        return convertView;
    }

    public NetCallBack callback = new NetCallBack() {

        @Override
        public void onSuccess(Object object) {
            // in modes 1 to 3 a successful action drops the item, so the list passed in must
            // support remove; in mode 4 the item stays and the list only redraws
            if (mode == 1 || mode == 2 || mode == 3) {
                goods.remove(selectedGoods);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * fields filled by ButterKnife from the row layout when the holder is constructed
     */
    static class ViewHolder {
        @BindView(R.id.img_head)
        OvalImageViews imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.img_play)
        ImageView imgPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
