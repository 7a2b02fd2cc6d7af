/*
 * loadGroups opens a loading dialog and requests the customer groups with handler. handler closes
 * that dialog on any message. For code 10017 it passes a successful Group's data to showGroups on
 * the matching screen type, or shows the failure desc.
 */
package com.android.shop.owner.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.shop.owner.activity.main.CouponsActivity;
import com.android.shop.owner.activity.main.DiscountActivity;
import com.android.shop.owner.activity.main.GiftActivity;
import com.android.shop.owner.activity.main.LessActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

/**
 * Loads the customer groups and hands them to whichever of the four promotion screens owns this
 * controller.
 */
public class PromotionController {

    private Activity activity;

    public PromotionController(Activity activity) {
        this.activity = activity;
    }

    public void loadGroups() {
        DialogUtils.showLoading(activity, "数据加载中");
        ShopApi2.getGroups(handler);
    }

    /**
     * Built at construction, so it is tied to the Looper of the creating thread. Every message
     * other than 10017 only closes the loading dialog.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {

                case 10017:
                    // A null obj is ignored. The separate instanceof checks mean an activity of
                    // none of the four types gets no data.
                    Group group = (Group) msg.obj;
                    if (group != null) {
                        if (group.isSussess()) {
                            if (activity instanceof LessActivity) {//满减
                                ((LessActivity) activity).showGroups(group.getData());
                            }
                            if (activity instanceof DiscountActivity) {//折扣
                                ((DiscountActivity) activity).showGroups(group.getData());
                            }
                            if (activity instanceof CouponsActivity) {//优惠券
                                ((CouponsActivity) activity).showGroups(group.getData());
                            }
                            if (activity instanceof GiftActivity) {//赠送商品
                                ((GiftActivity) activity).showGroups(group.getData());
                            }
                        } else {
                            ToastUtils.show2(group.getDesc());
                        }
                    }
                    break;
            }
            // Returning false lets the base Handler's empty handleMessage run too.
            return false;
        }
    });


}
