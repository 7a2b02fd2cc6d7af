/*
 * Drives the store part of the main screen: loading the store, toggling it open or closed, sharing
 * a store card with a QR code, drawing a line chart and registering the push alias. Store load,
 * open and close go through handler, which writes into MainActivity directly. A loaded store also
 * calls setPushAlias, whose JPush result lands in aliasCallback and is retried every 30 seconds on
 * code 6002. Statistics use a separate callback that feeds showOrderChart. State shared across
 * calls includes qrBitmap, reused by every share; alias, kept for retries; and the stored
 * PUSH_SUCCESS flag, which stops further registrations.
 */
package com.android.shop.owner.controller;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.main.MainActivity;
import com.android.shop.owner.utils.BitmapUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Statistical;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.LogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class StoreController {

    /**
     * The main screen. Its store field and imgOpen view are written directly by handler after an
     * open or close.
     */
    private MainActivity activity;

    public StoreController(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the share popup at the bottom of the window and fills it from store. The QR code holds
     * a fixed prefix plus the store id and is drawn at 240 by 244. Each of the four share buttons
     * captures the lin_store layout on first use, passes the bitmap to activity.shareImage, then
     * closes the popup.
     */
    public void showShareDialog(Store.StoreBean store) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        final PopupWindow popupWindow = DialogUtils.createPopupWindow(v);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tvMobile = (TextView) v.findViewById(R.id.tv_mobile);
        TextView tvDes = (TextView) v.findViewById(R.id.tv_des);
        TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
        ImageView img_qcord = (ImageView) v.findViewById(R.id.img_qcord);
        final LinearLayout llyStore = (LinearLayout) v.findViewById(R.id.lin_store);

        tvName.setText(store.getName());
        tvMobile.setText(store.getPhone());
        // Builds one line from ship distance, minimum cost and ship cost joined by fixed text. For
        // example, 3, 20 and 5 appear in that order between the three text pieces.
        tvDes.setText(store.getConfig().getShip_distance() + "公里内起送" + store.getConfig().getMin_cost() + "元，配送" + store.getConfig().getShip_cost() + "元");
        tvAddress.setText(store.getAddress());

        img_qcord.setImageBitmap(BitmapUtils.createQrCode("https://shop.example/s/" + store.getId(), 240, 244));


        v.findViewById(R.id.tv_wx).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // qrBitmap is a controller field, so the first capture is reused for all later
                // shares, including those from popups opened later for another store.
                if (qrBitmap == null) {
                    qrBitmap = BitmapUtils.captureView(activity, llyStore);
                }
                activity.shareImage(SHARE_MEDIA.WEIXIN, qrBitmap);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_pyq).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (qrBitmap == null) {
                    qrBitmap = BitmapUtils.captureView(activity, llyStore);
                }
                activity.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, qrBitmap);
                popupWindow.dismiss();

            }
        });
        v.findViewById(R.id.tv_qq).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (qrBitmap == null) {
                    qrBitmap = BitmapUtils.captureView(activity, llyStore);
                }
                activity.shareImage(SHARE_MEDIA.QQ, qrBitmap);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_kj).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (qrBitmap == null) {
                    qrBitmap = BitmapUtils.captureView(activity, llyStore);
                }
                activity.shareImage(SHARE_MEDIA.QZONE, qrBitmap);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_cancle).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Both the title and the action follow store.isStated(). When it is true the sheet asks to
     * close and confirm calls closeStore; when it is false it asks to open and confirm calls
     * openStore.
     */
    public void showOpenStoreDialog(final Store.StoreBean store) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_play_store, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        final Dialog dialog = DialogUtils.showActionSheet(activity, v);
        if (store.isStated()) {
            tv_title.setText("确定关闭店铺吗？");
        } else {
            tv_title.setText("确定打开店铺吗？");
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
                dialog.dismiss();
                if (store.isStated()) {
                    closeStore();
                } else {
                    openStore();
                }

            }
        });
    }


    /**
     * @param xAxisData       X轴刻度值
     * @param yAxisData       Y轴坐标点
     */
    public void showLineChart(String[] xAxisData, float[] yAxisData, int lineColor, int axisColor, LineChartView lineChartView) {
        // Labels and points are matched by index. For example, xAxisData {"Mon","Tue"} with
        // yAxisData {3,5} gives axis values 0 and 1 labelled Mon and Tue, and points (0,3) and
        // (1,5). The two array lengths are not compared, so an entry beyond the shorter array has
        // no partner.
        List<PointValue> yAxisValues = new ArrayList<PointValue>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < xAxisData.length; i++) {
            axisValues.add(new AxisValue(i).setLabel(xAxisData[i]));
        }
        for (int i = 0; i < yAxisData.length; i++) {
            yAxisValues.add(new PointValue(i, yAxisData[i]));
        }

        Line line = new Line(yAxisValues).setColor(lineColor);
        List<Line> lines = new ArrayList<Line>();
        // 折线与转折点的样式
        line.setShape(ValueShape.CIRCLE);
        // Draws straight segments with the area under the line filled, and shows a point's label
        // only while that point is selected.
        line.setCubic(false);
        line.setFilled(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);

        line.setStrokeWidth(1);
        line.setPointRadius(3);
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(1);
        axisX.setValues(axisValues);
        data.setAxisXBottom(axisX);

        axisX.setHasLines(false);
        axisX.setHasLines(true);
        axisX.setLineColor(axisColor);
        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(10);
        axisY.setTextColor(Color.BLACK);
        data.setAxisYLeft(axisY);

        axisY.setHasLines(true);
        axisY.setLineColor(axisColor);
        // Zoom and container scrolling are horizontal only, with zoom limited to four times the
        // normal width.
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        lineChartView.setMaxZoom(4f);//最大放大比例
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setLineChartData(data);
    }

    /**
     * These three requests open no loading dialog, but handler still calls dismissLoading on every
     * message.
     */
    public void loadStoreInfo() {
        ShopApi2.getStore(handler);
    }
    public void openStore() {
        ShopApi2.openStore(handler);
    }
    public void closeStore() {
        ShopApi2.closeStore(handler);
    }

    /**
     * Cached share image. The share buttons fill it lazily, and nothing in this class clears it.
     */
    private Bitmap qrBitmap = null;

    /**
     * Uses a callback instead of handler, so it opens and closes no loading dialog. A successful
     * Statistical's data goes to activity.showOrderChart.
     */
    public void loadStatistics() {
        ShopApi2.getStatistics(new NetCallBack() {

            @Override
            public void onSuccess(Object bean) {
                Statistical storeOrders = (Statistical) bean;
                if (storeOrders.isSussess()) {
                    activity.showOrderChart(storeOrders.getData());
                } else {
                    ToastUtils.show2(storeOrders.getDesc());
                }

            }
        });
    }

    /**
     * 极光推送
     */
    private String alias;

    /**
     * Receives the JPush alias result. Code 0 stores PUSH_SUCCESS, so setPushAlias stops
     * registering. Code 6002 retries with the remembered alias after 30,000 ms. Any other code is
     * ignored and not retried.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtils.error("推送设置成功");
                    PreferenceHelper.getInstance(activity).put("PUSH_SUCCESS", true);
                    break;

                case 6002:
                    // 延迟 30 秒来调用 Handler 设置别名
                    LogUtils.error("推送设置失败");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field rather than the callback's alias argument. Because
                            // each retry uses this callback again, retries continue as long as
                            // 6002 keeps coming back.
                            setPushAlias(StoreController.this.alias);
                        }
                    }, 1000 * 30);
                    break;
            }
        }
    };

    /**
     * Registers only while the stored PUSH_SUCCESS flag is false, and nothing in this class sets
     * it back to false. Once one registration succeeds, store ids loaded later are not sent as
     * aliases.
     */
    private void setPushAlias(String alias) {
        // Saved before the flag check so the 6002 retry can reuse it.
        this.alias = alias;
        if (!PreferenceHelper.getInstance(activity).getBoolean("PUSH_SUCCESS")) {
            JPushInterface.resumePush(activity);
            JPushInterface.setAliasAndTags(activity, alias, null, aliasCallback);
        }
    }



    /**
     * Every message closes the loading dialog first. 10007 shows the store, 10009 and 10010 record
     * the new open state and swap the toggle image, and 10004 shows the error text.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what){

                case 10004:
                    ToastUtils.show2(msg.obj == null ? "异常错误信息" : msg.obj.toString());
                    break;

                case 10007:
                    Store store = (Store) msg.obj;
                    if (store != null) {
                        if (store.isSussess()) {
                            activity.showStore(store.getData());
                            // Alias registration starts only here, after the store has arrived,
                            // because it uses the store id.
                            setPushAlias(store.getData().getId());
                        } else {
                            ToastUtils.show2(store.getDesc());
                        }

                    }
                    break;

                case 10009:
                    BaseBean openResult = (BaseBean) msg.obj;
                    if (openResult != null) {
                        if (openResult.isSussess()) {
                            // Only the activity's copy of the state and the button image change. A
                            // null or failed result leaves both as they were.
                            activity.store.setStated(true);
                            activity.imgOpen.setImageResource(R.mipmap.home_btn_open);
                        } else {
                            ToastUtils.show2(openResult.getDesc());
                        }

                    }
                    break;

                // Mirrors the open branch, setting the state to closed and switching to the closed
                // image.
                case 10010:
                    BaseBean closeResult = (BaseBean) msg.obj;
                    if (closeResult != null) {
                        if (closeResult.isSussess()) {
                            activity.store.setStated(false);
                            activity.imgOpen.setImageResource(R.mipmap.home_btn_close);
                        } else {
                            ToastUtils.show2(closeResult.getDesc());
                        }

                    }
                    break;
            }
            return false;
        }
    });
}
