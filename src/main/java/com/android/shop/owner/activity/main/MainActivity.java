/*
 * Store-owner home screen. onCreate binds the views, creates a StoreController and asks it for
 * statistics. Every onResume asks it again for store info. The public showStore and showOrderChart
 * draw what the controller loads: the store header and money figures, and an orders line chart
 * scrolled to its last points. The store field stays null until showStore gets a non-null bean,
 * and actions that need the store do nothing until then. Sharing goes through UMeng: shareImage
 * posts a bitmap and reports the outcome through shareListener, and onActivityResult forwards
 * results to UMShareAPI so share flows that return through an activity result can finish.
 */
package com.android.shop.owner.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.MyApplication;
import com.android.shop.owner.activity.main.setting.SettingActivity;
import com.android.shop.owner.activity.main.withdrawal.WithdrawalActivity;
import com.android.shop.owner.controller.StoreController;
import com.android.shop.owner.view.CommissionDialog;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechSynthesizer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Statistical;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.util.AppUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class MainActivity extends BaseActivity {

    @BindView(R.id.img_open)
    public ImageView imgOpen;//营业状态
    @BindView(R.id.img_user)
    OvalImageViews imgUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.view_order)
    LineChartView viewOrder;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_total_earnings)
    TextView tvTotalEarnings;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.tv_gold)
    TextView tvGold;

    /**
     * Created in onCreate before the first load; onResume relies on it, which holds because
     * onResume always follows onCreate.
     */
    private StoreController presenter;
    private SpeechSynthesizer speechSynthesizer;

    /**
     * Null until showStore runs with a non-null bean; the open, share, edit and setting actions
     * check it before use.
     */
    public Store.StoreBean store;//店铺信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the presenter must exist before
        // loadStatistics uses it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initPresenter();
        presenter.loadStatistics();
    }

    private void initPresenter() {
        presenter = new StoreController(this);
    }

    @OnClick({R.id.img_open, R.id.tv_edit, R.id.tv_setting, R.id.tv_share,
            R.id.tv_withdrawal, R.id.tv_add, R.id.tv_shelves, R.id.tv_off,
            R.id.tv_adjustment, R.id.tv_less, R.id.tv_zhe, R.id.tv_coupob, R.id.tv_gift})
    public void onViewClicked(View view) {
        // Only the edit and setting cases use this intent; the other destinations go through
        // gotoActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_open://营业开关
                if (store != null)
                    presenter.showOpenStoreDialog(store);
                break;
            case R.id.tv_share://分享
                if (store != null)
                    presenter.showShareDialog(store);
                break;
            case R.id.tv_edit://编辑
                if (store != null) {
                    intent.setClass(MainActivity.this, EditStoreActivity.class);
                    // putExtra with this bean compiles only if Store.StoreBean is Parcelable or
                    // Serializable; the receiving screen reads it under the key "storeBean".
                    intent.putExtra("storeBean", store);
                    startActivity(intent);
                }
                break;
            case R.id.tv_setting://设置
                if (store != null) {
                    intent.setClass(MainActivity.this, SettingActivity.class);
                    intent.putExtra("storeBean", store);
                    startActivity(intent);
                }
                break;
            // From here on, the destinations need no store, so they open even before store info
            // has loaded.
            case R.id.tv_withdrawal://提现
                gotoActivity(WithdrawalActivity.class);
                break;
            case R.id.tv_add://添加商品
                gotoActivity(GoodsLibraryActivity.class);
                break;
            case R.id.tv_shelves://上架商品
                gotoActivity(UpGoodsActivity.class);
                break;
            case R.id.tv_off://下架商品
                gotoActivity(DownGoodsActivity.class);
                break;
            case R.id.tv_adjustment://调整
                gotoActivity(AdjustmentActivity.class);
                break;
            case R.id.tv_less://满减
                gotoActivity(LessActivity.class);
                break;
            case R.id.tv_zhe://打折优惠
                gotoActivity(DiscountActivity.class);
                break;
            case R.id.tv_coupob://优惠券
                gotoActivity(CouponsActivity.class);
                break;
            case R.id.tv_gift://赠送设置
                gotoActivity(GiftActivity.class);
                break;
        }
    }

    /**
     * 展示店铺信息
     *
     * @param storeBean 店铺信息
     */
    public void showStore(Store.StoreBean storeBean) {
        // A null bean is ignored, so the previous store, the flag and the views all keep their
        // earlier values.
        if (storeBean != null) {
            // Records in preferences that this user has a store, whenever store info arrives.
            PreferenceHelper.getInstance(this).put("IS_APPLY_STORE", true);//添加成为店家判断
            store = storeBean;
            // Also shared through a static on MyApplication, so other screens read the same bean.
            MyApplication.storeBean = storeBean;

            tvName.setText(storeBean.getName());
            Glide.with(this).load(storeBean.getIcon()).into(imgUser);
            if (storeBean.isStated()) {
                imgOpen.setImageResource(R.mipmap.home_btn_open);
            } else {
                imgOpen.setImageResource(R.mipmap.home_btn_close);
            }

            // Assumes credit, config, fund and statistics are all present on the bean; any one
            // missing throws a NullPointerException here.
            tvScore.setText(storeBean.getCredit().getScore() + "分");
            tvAddress.setText(storeBean.getAddress());
            tvDistribution.setText("起送" + storeBean.getConfig().getMin_cost() + "元，配送" + storeBean.getConfig().getShip_cost() + "元");
            tvBalance.setText(AppUtils.format(storeBean.getFund().getAmount(), 2));
            tvEarnings.setText(AppUtils.format(storeBean.getStatistics().getDay_sale_amount(), 2));
            tvTotalEarnings.setText(AppUtils.format(storeBean.getStatistics().getTotal_sale_amount(), 2));
            tvGold.setText(AppUtils.format(storeBean.getFund().getQuota(), 2));
        }
    }

    /**
     * 展示折线图
     *
     * @param list 数据
     */

    public void showOrderChart(List<Statistical.ListBean> list) {
        // An empty list leaves the chart as it was; the list itself must be non-null.
        if (list.size() != 0) {
            // ys and periods are parallel arrays: index i holds the amount and period of the same
            // entry.
            float[] ys = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ys[i] = list.get(i).getAmount();
            }
            String[] periods = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                periods[i] = (list.get(i).getPeriod());
            }
            presenter.showLineChart(periods, ys, Color.parseColor("#4AC9FB"), Color.parseColor("#DAF5FE"), viewOrder);
            // Scrolls to the newest points: with 10 entries, left = 4 and right = 9, so indices 4
            // to 9 are in view. With 3 entries the numbers become left = -3 and right = 2.
            Viewport v = new Viewport(viewOrder.getMaximumViewport());//自定义X轴比例
            // The maximum viewport is set from v before v's left and right are narrowed below.
            viewOrder.setMaximumViewport(v);
            v.left = ys.length - 6;
            v.right = ys.length - 1;
            viewOrder.setCurrentViewport(v);
        }
    }

    /**
     * 分享
     */
    public void shareImage(SHARE_MEDIA platform, Bitmap bitmap) {
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Both branches show the same success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show2(getString(R.string.share_success));
            } else {
                ToastUtils.show2(getString(R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // For a message containing "2008" on a WeChat or QQ platform, an install hint is shown
            // first; the generic failure toast then always follows, so the user sees two toasts.
            if (t.getMessage().indexOf("2008") != -1) {
                if (platform.name().equals("WEIXIN") || (platform.name().equals("WEIXIN_CIRCLE"))) {//没有微信
                    ToastUtils.show2(getString(R.string.share_failed_install_wechat));
                } else if (platform.name().equals("QQ") || (platform.name().equals("QZONE"))) {//没有QQ
                    ToastUtils.show2(getString(R.string.share_failed_install_qq));
                }
            }
            ToastUtils.show2(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show2(getString(R.string.share_canceled));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets UMeng finish share flows that come back as an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made in the edit or setting screens appear on
        // return.
        presenter.loadStoreInfo();

        // Shown on every resume until something stores true under "isShowDialog"; this class never
        // sets it.
        if (!PreferenceHelper.getInstance(this).getBoolean("isShowDialog")) {//第一次进入，显示提示
            CommissionDialog dialog = new CommissionDialog(this);
            dialog.show();
        }
    }
}
