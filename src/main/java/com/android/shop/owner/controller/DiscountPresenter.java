/*
 * Fills a TextView from a bottom wheel picker, listing either goods names (mode 1) or three
 * discount-type names (any other mode), and posts new discounts. showSelector stores the view and
 * mode; if the needed list is still missing it only starts a load, and the reply caches the list
 * and calls showSelector again with the stored view and mode, which then opens the picker. Goods
 * replies come through handler, discount types through a callback. Each selection writes the label
 * plus a tag into the view: a goods id in mode 1, the row index otherwise.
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
import com.android.shop.owner.activity.main.AddDiscountActivity;
import com.android.shop.owner.view.CycleWheelView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.DiscountType;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountPresenter {

    /**
     * Set on every call and read by both load replies, so a second tap before a reply arrives
     * changes where the picker opens.
     */
    private TextView targetView;
    private int selectType;
    private AddDiscountActivity activity;
    /**
     * Flattened goods from all groups of one reply; kept and reused while it has entries.
     */
    private List<Goods.GoodList> goodList = new ArrayList<>();
    /**
     * Stays null until a successful reply, so each tap in mode 2 retries the load until then.
     */
    private DiscountType.TypeBean discountType;

    public DiscountPresenter(AddDiscountActivity activity) {
        this.activity = activity;
    }

    public void showSelector(TextView tagView, int selectType) {
        this.targetView = tagView;
        this.selectType = selectType;
        // Mode 1 needs goods and mode 2 needs types; a missing list starts a load and nothing is
        // shown now.
        if (goodList.size() == 0 && selectType == 1) {
            loadGoods();
        } else if (discountType == null && selectType == 2) {
            loadDiscountTypes();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.select_good_type, null);
            final PopupWindow popupWindow = DialogUtils.createPopupWindow(view);
            // Anchored to the activity's decor view at the bottom edge, so it overlays the whole
            // window.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            try {
                final CycleWheelView wheel = (CycleWheelView) view.findViewById(R.id.wheel);
                List<String> labels = new ArrayList<>();
                if (selectType == 1) {
                    for (int i = 0; i < goodList.size(); i++) {
                        labels.add(goodList.get(i).getName());
                    }
                } else {
                    // Exactly three entries, so the index tag is 0, 1 or 2 for name1, name2 and
                    // name3.
                    labels.add(discountType.getName1());
                    labels.add(discountType.getName2());
                    labels.add(discountType.getName3());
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

                // Each selection overwrites text and tag at once; confirm only dismisses, so the
                // last selected row is the final choice.
                wheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onWheelItemSelected(int position, String label) {
                        tagView.setText(label);
                        if (selectType == 1) {
                            // Labels were built in goodList order, so position 2 is the third
                            // goods item and its id becomes the tag.
                            tagView.setTag(goodList.get(position).getId());
                        } else {
                            // Picking the second discount name tags the view with 1.
                            tagView.setTag(position);
                        }
                    }
                });

                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the text is cleared; the tag from the last selection stays on the
                        // view.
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
                // Setup failures are only logged; the popup is already showing by then.
                e.printStackTrace();
            }
        }
    }

    public void loadGoods() {
        DialogUtils.showLoading(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d");
        ShopApi2.getGoodsList(handler);
    }

    /**
     * Built with the Looper of the thread that creates the presenter; every message first closes
     * the loading dialog, and only the Goods reply is acted on.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10014:
                    Goods goods = (Goods) msg.obj;
                    if (goods != null) {
                        if (goods.isSussess()) {
                            // Each data entry is a group with its own goods list; they are
                            // appended in reply order into one flat list.
                            for (int i = 0; i < goods.getData().size(); i++) {
                                goodList.addAll(goods.getData().get(i).getGoods_list());
                            }
                            // With no goods there is no picker, so it is not loaded again until
                            // the next tap.
                            if (goodList.size() > 0) showSelector(targetView, selectType);
                        } else {
                            ToastUtils.show2(goods.getDesc());
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public void loadDiscountTypes() {
        // Shows no loading dialog; on failure only the description is toasted and discountType
        // stays null.
        ShopApi2.getDiscountTypes(new NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                DiscountType type = (DiscountType) object;
                if (type.isSussess()) {
                    discountType = type.getData();
                    showSelector(targetView, selectType);
                } else {
                    ToastUtils.show2(type.getDesc());
                }
            }
        });
    }

    public void saveDiscount(String shopId, String goodId, String name, String discount_price, int type) {
        // Success finishes the activity; on failure it stays open with the message toasted so the
        // form can be sent again.
        ShopApi2.addDiscount(shopId, goodId, name, discount_price, type, new NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                BaseBean bean = (BaseBean) object;
                if (bean.isSussess()) {
                    activity.finish();
                } else {
                    ToastUtils.show2(bean.getMsg());
                }
            }
        });
    }
}
