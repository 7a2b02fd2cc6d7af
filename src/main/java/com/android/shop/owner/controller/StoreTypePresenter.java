/*
 * Shows a bottom wheel picker of store categories for the store edit screen and writes the chosen
 * name and id into a given TextView. The list is fetched once through a callback: showTypeSelector
 * starts loadGoodTypes while the cache is empty, and the reply fills the cache and calls
 * showTypeSelector again with the same view. The target view is passed along as a parameter rather
 * than kept in a field, so each reply reopens the picker for the view that asked for it.
 */
package com.android.shop.owner.controller;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.main.EditStoreActivity;
import com.android.shop.owner.view.CycleWheelView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.GoodType;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreTypePresenter {

    private EditStoreActivity activity;
    /**
     * Store categories, held in the goods-type bean; the order matches the wheel labels.
     */
    private List<GoodType.TypeBean> goodTypes = new ArrayList<>();

    public StoreTypePresenter(EditStoreActivity activity) {
        this.activity = activity;
    }

    public void showTypeSelector(final TextView textView) {
        if (goodTypes.size() == 0) {
            // Returns without a picker; it opens from the load reply.
            loadGoodTypes(textView);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.select_good_type, null);
            final PopupWindow window = DialogUtils.createPopupWindow(view);
            // Anchored to the decor view's bottom edge, covering the whole window.
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            try {
                final CycleWheelView wheel = (CycleWheelView) view.findViewById(R.id.wheel);
                List<String> labels = new ArrayList<>();
                for (int i = 0; i < goodTypes.size(); i++) {
                    labels.add(goodTypes.get(i).getName());
                }
                wheel.setLabels(labels);
                wheel.setSelection(0);
                wheel.setWheelSize(5);
                wheel.setCycleEnable(false);
                wheel.setAlphaGradual(0.5f);
                wheel.setDivider(Color.parseColor("#abcdef"), 1);
                wheel.setSolid(0xFFFFFFFF, 0xFFFFFFFF);
                wheel.setLabelColor(Color.GRAY);
                wheel.setLabelSelectColor(Color.BLACK);

                wheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onWheelItemSelected(int position, String label) {
                        textView.setText(label);
                        // The tag is the category id at the selected position, e.g. position 0
                        // gives the first category's id.
                        textView.setTag(goodTypes.get(position).getId());
                    }
                });

                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears only the text; the tag from the last selection stays.
                        window.dismiss();
                        textView.setText(null);//每次取消清空一次
                    }
                });
                view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });

            } catch (Exception e) {
                // Failures are only logged after the popup is already visible.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the view so the reply can reopen the picker for the same field.
     */
    public void loadGoodTypes(final TextView textView) {
        DialogUtils.showLoading(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d");
        ShopApi2.getStoreTypes(new NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                GoodType goodType = (GoodType) object;
                if (goodType.isSussess()) {
                    // Appends to the cache. Later calls reuse it without a new request. An empty
                    // reply shows no picker, so it is not loaded again until the next tap.
                    goodTypes.addAll(goodType.getData());
                    if (goodTypes.size() > 0) showTypeSelector(textView);
                } else {
                    // A failed reply leaves the cache empty, so the next tap requests again.
                    ToastUtils.show2(goodType.getDesc());
                }
            }
        });
    }
}
