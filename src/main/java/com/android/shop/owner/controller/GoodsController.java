/*
 * Runs the goods screens' network requests and confirmation dialogs for whichever Activity owns
 * it. The list loaders and the four stock actions show a loading dialog and hand handler to
 * ShopApi2. handler closes that dialog and routes each message: a 10014 Goods result goes to
 * showGoods on whichever of four screen types the activity is, and a successful 10015 result goes
 * to the callBack field. Each dialog method overwrites that field, so a 10015 message reaches the
 * callback from the most recent dialog. The price dialog instead gives its callback straight to
 * ShopApi2 and does not use handler.
 */
package com.android.shop.owner.controller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.main.AdjustmentActivity;
import com.android.shop.owner.activity.main.DownGoodsActivity;
import com.android.shop.owner.activity.main.GoodsLibraryActivity;
import com.android.shop.owner.activity.main.UpGoodsActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

public class GoodsController {

    /**
     * The owning screen. It is the context for the dialogs, and handler checks its type to decide
     * which screen receives a goods list.
     */
    private Activity activity;
    /**
     * Set by showGoodsActionDialog and showAdjustmentDialog but read only in handler's 10015
     * branch. It therefore holds whatever the last dialog passed, and it is null until one of them
     * has run.
     */
    private NetCallBack callBack;

    public GoodsController(Activity activity) {
        this.activity = activity;
    }

    /**
     * This Handler is built during construction with no Looper given, so it is tied to the Looper
     * of the thread that creates the controller. Every message closes the loading dialog first,
     * including codes that no case handles.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {

                // Shows the message text, or a fixed error text when obj is null.
                case 10004:
                    ToastUtils.show2(msg.obj == null ? "异常错误信息" : msg.obj.toString());
                    break;

                case 10014:
                    // A null obj is ignored, and a failed result shows its desc. On success the
                    // data goes to each matching screen type. Because these are separate ifs, an
                    // activity of none of the four types receives nothing.
                    Goods goods = (Goods) msg.obj;
                    if (goods != null) {
                        if (goods.isSussess()) {
                            if (activity instanceof GoodsLibraryActivity) {
                                ((GoodsLibraryActivity)activity).showGoods(goods.getData());
                            }
                            if (activity instanceof UpGoodsActivity){
                                ((UpGoodsActivity)activity).showGoods(goods.getData());
                            }
                            if (activity instanceof DownGoodsActivity){
                                ((DownGoodsActivity)activity).showGoods(goods.getData());
                            }
                            if (activity instanceof AdjustmentActivity){
                                ((AdjustmentActivity)activity).showGoods(goods.getData());
                            }
                        } else {
                            ToastUtils.show2(goods.getDesc());

                        }
                    }
                    break;

                // Success runs callBack before the success toast. A failed result shows its desc
                // and never calls callBack.
                case 10015:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            callBack.onSuccess(baseBean);
                            ToastUtils.show2("操作成功");
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }

                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, and that method is
            // empty for a plain Handler.
            return false;
        }
    });



    /**
     * The four loaders differ only in which ShopApi2 call they make. Each one opens the loading
     * dialog that handler later closes.
     */
    public void loadGoodsList() {
        DialogUtils.showLoading(activity, "数据加载中");
        ShopApi2.getGoodsByFlag("1",handler);
    }
    public void loadCategories(){
        DialogUtils.showLoading(activity,"数据加载中");
        ShopApi2.getGoodsList(handler);

    }
    public void loadGoodsOnShelf(){
        DialogUtils.showLoading(activity,"数据加载中");
        ShopApi2.listGoodsOnShelf(handler);
    }
    public void loadGoodsOffShelf(){
        DialogUtils.showLoading(activity,"数据加载中");
        ShopApi2.listGoodsOffShelf(handler);
    }

    /**
     * actionType picks both the title and the request sent on confirm: 0 adds to stock, 1 puts the
     * item on the shelf, 2 takes it off, and 3 deletes it. Any other value keeps the layout's
     * default title, and confirm then only closes the sheet.
     */
    public void showGoodsActionDialog(final String goodsId, final int actionType, NetCallBack callBack) {
        // Stored for handler's 10015 branch. A later dialog call replaces it, even if this request
        // has not been answered yet.
        this.callBack=callBack;
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_play_store, null);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        final Dialog dialog = DialogUtils.showActionSheet(activity, v);
        switch (actionType){
            case 0:
                //保存到仓库
                title.setText("确定添加到库存？");
                break;
            case 1:
                title.setText("确定上架该商品吗？");
                break;
            case 2:
                title.setText("确定下架该商品吗？");
                break;
            case 3:
                title.setText("确定删除该商品吗？");
                break;
        }
        v.findViewById(R.id.tv_cancle).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The sheet closes before the request is sent. The loading text shown depends on
                // actionType, and handler closes it when the answer message arrives.
                dialog.dismiss();
                switch (actionType) {
                    case 0:
                        DialogUtils.showLoading(activity, "操作中");
                        ShopApi2.addGoods(goodsId, handler);
                        break;
                    case 1:
                        DialogUtils.showLoading(activity, "上架中");
                        ShopApi2.putGoodsUp(goodsId, handler);
                        break;
                    case 2:
                        DialogUtils.showLoading(activity, "下架中");
                        ShopApi2.takeGoodsDown(goodsId, handler);
                        break;
                    case 3:
                        DialogUtils.showLoading(activity, "删除中");
                        ShopApi2.deleteGoods(goodsId, handler);
                        break;

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Asks for a new price for good. Confirm checks the text, writes the price into good and sends
     * the update with the callBack parameter. It opens no loading dialog and bypasses handler.
     */
    public void showAdjustmentDialog(final Goods.GoodList good ,final NetCallBack callBack) {
        this.callBack= callBack;
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_adjustment, null);
        final Dialog dialog = DialogUtils.showActionSheet(activity, v);
        final EditText et_money = (EditText) v.findViewById(R.id.et_money);
        v.findViewById(R.id.tv_cancle).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The text is trimmed, so input made only of spaces counts as empty.
                String adjustmentMoney = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(adjustmentMoney)){
                    ToastUtils.show2("请输入商品的新价格");
                    return;
                }
                // Text that is not a number is refused like an empty one. Only a zero value is
                // rejected; negative values pass.
                try {
                    if (Double.parseDouble(adjustmentMoney)==0.0){
                        ToastUtils.show2("商品价格不能为0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show2("请输入商品的新价格");
                    return;
                }
                dialog.dismiss();
                // good is the caller's item, so it takes the new price before the server
                // answers. Nothing here resets it if the request fails.
                good.setPrice(Double.parseDouble(adjustmentMoney));

                // The price is sent as the trimmed text, not the parsed double. For example, input
                // " 12.50 " sends "12.50" while good holds 12.5.
                ShopApi2.updateGoodsPrice(good.getId(), adjustmentMoney, callBack);

            }
        });

    }





}
