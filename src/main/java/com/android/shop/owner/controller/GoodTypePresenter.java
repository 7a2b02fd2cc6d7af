/*
 * Lets the add-goods screen choose a category from a bottom wheel picker and submit a new goods
 * item with its image files. Categories are fetched on first use: showTypeSelector remembers the
 * target view, starts loadGoodTypes while the cache is empty, and the handler fills the cache and
 * reopens the picker. Both requests report to the same handler, which tells replies apart by
 * message code, closes the loading dialog on any message, and finishes the activity after a
 * successful create.
 */
package com.android.shop.owner.controller;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.main.AddGoodActivity;
import com.android.shop.owner.view.CycleWheelView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.GoodType;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodTypePresenter {

    private AddGoodActivity activity;
    /**
     * Category cache whose order matches the wheel labels, which is what lets a wheel position be
     * turned into an id.
     */
    public List<GoodType.TypeBean> goodTypes = new ArrayList<>();
    /**
     * View from the latest call, used when the load reply reopens the picker.
     */
    private TextView targetView;

    public GoodTypePresenter(AddGoodActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示分类选择
     *
     * @param tagView 显示选中的分类对象
     */
    public void showTypeSelector(TextView tagView) {
        targetView = tagView;
        // An empty cache only triggers the load; the picker appears once the reply arrives.
        if (goodTypes.size() == 0) {
            loadGoodTypes();
        } else {
            // Each call inflates a new layout and popup; nothing keeps a reference to earlier
            // ones.
            View view = LayoutInflater.from(activity).inflate(R.layout.select_good_type, null);
            final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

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
                        tagView.setText(label);
                        // Position indexes goodTypes directly, so picking position 1 tags the view
                        // with the id of goodTypes.get(1).
                        tagView.setTag(goodTypes.get(position).getId());
                    }
                });

                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears the text but leaves the last tag on the view.
                        popupWindow.dismiss();
                        tagView.setText(null);//每次取消清空一次
                    }
                });
                view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

            } catch (Exception e) {
                // Setup failures are only logged, with the popup already on screen.
                e.printStackTrace();
            }
        }
    }

    public void loadGoodTypes() {
        DialogUtils.showLoading(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d");
        ShopApi2.getGoodTypes(handler);
    }

    /**
     * Name, price, type id and files go out in one create request; the reply is handled by the
     * BaseBean branch of handler.
     */
    public void addGood(String storeId, List<File> files, String name, String price, String typeId) {
        DialogUtils.showLoading(activity, "\u521b\u5efa\u4e2d...");
        ShopApi2.createGoods(storeId, name, price, typeId, files, handler);
    }

    /**
     * Shared by loadGoodTypes and addGood; any message closes the loading dialog before the code
     * is checked.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10004:
                    // Falls back to a fixed text when no object is attached.
                    ToastUtils.show2(msg.obj == null ? "\u5f02\u5e38\u9519\u8bef\u4fe1\u606f" : msg.obj.toString());
                    break;
                case 10012:
                    GoodType goodType = (GoodType) msg.obj;
                    if (goodType != null) {
                        if (goodType.isSussess()) {
                            // addAll appends, but loading only runs while the list is empty, so
                            // reopening the picker does not add duplicates. An empty reply shows
                            // no picker, so it is not loaded again until the next tap.
                            goodTypes.addAll(goodType.getData());
                            if (goodTypes.size() > 0) showTypeSelector(targetView);
                        } else {
                            ToastUtils.show2(goodType.getDesc());
                        }
                    }
                    break;
                case 10013:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            ToastUtils.show2("\u6dfb\u52a0\u6210\u529f");
                            // The screen closes only after the server confirms; on failure the
                            // form stays open with the description toasted.
                            activity.finish();
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }
                    break;
            }
            // False lets the Handler's own handleMessage still run.
            return false;
        }
    });
}
