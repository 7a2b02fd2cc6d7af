/*
 * Shows one order and lets the owner act on it. initData gets the order either from the
 * "detailsBean" extra or by fetching it from ShopApi2 by orderId. Both paths end in
 * showOrderDetails, which fills the views and picks the bottom button from the state code. Clicks
 * route through onViewClicked, which hands the matching action for that state to OrderController.
 * detailsBean is the shared state: the add-user and action buttons do nothing until it is set.
 */
package com.android.shop.owner.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.customer.AddCustomerActivity;
import com.android.shop.owner.adapter.order.OrderDetails_Good_Adapter;
import com.android.shop.owner.adapter.order.OrderDetails_specials_Adapter;
import com.android.shop.owner.controller.OrderController;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.OrderDetails;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;
import com.ixlevan.utils.library.view.ClickTextView;
import com.ixlevan.utils.library.view.MeasureListView;

/*
   订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Set from the "orderId" extra, or from the bean that ScanActivity passes as "detailsBean". It
     * is the id every order action sends.
     */
    private String orderId;
    /**
     * Null until it arrives as an extra or the fetch succeeds. Every click branch that reads it
     * checks for null first.
     */
    private OrderDetails.DetailsBean detailsBean;
    /**
     * Performs the cancel, accept, ship, complete and refund actions, all keyed by orderId.
     */
    private OrderController orderPresenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.listView)
    MeasureListView listView;
    @BindView(R.id.tv_ship_money)
    TextView tvShipMoney;
    @BindView(R.id.list_discount)
    MeasureListView listDiscount;
    @BindView(R.id.tv_special_amount)
    TextView tvSpecialAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_get_type)
    TextView tvGetType;
    @BindView(R.id.rel_ship)
    RelativeLayout relShip;
    @BindView(R.id.rel_ship_money)
    RelativeLayout relShipMoney;
    @BindView(R.id.tv_cancle_order)
    ClickTextView tvCancleOrder;
    @BindView(R.id.tv_play)
    ClickTextView tvPlay;
    @BindView(R.id.lin_play)
    LinearLayout linPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        tvTitle.setText("订单详情");
        orderPresenter = new OrderController(this);
        orderId = getIntent().getStringExtra("orderId");
        detailsBean = (OrderDetails.DetailsBean) getIntent().getSerializableExtra("detailsBean");
        // If both extras are present, the "orderId" extra wins. The bean's id is only a fallback.
        if (orderId == null && detailsBean != null) orderId = detailsBean.getId();
        // The fetch is asynchronous, so the views stay empty and detailsBean stays null until the
        // response arrives.
        if (detailsBean == null)
            fetchOrder();
        else
            showOrderDetails();
    }


    @OnClick({R.id.lin_back, R.id.img_add_user, R.id.tv_cancle_order, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.img_add_user://添加用户
                if (detailsBean == null)
                    break;
                Intent intent = new Intent(this, AddCustomerActivity.class);
                intent.putExtra("userId", detailsBean.getUser_id());
                startActivity(intent);

                break;
            case R.id.tv_cancle_order:
                //取消订单
                orderPresenter.showCancelOrderDialog(orderId);
                break;
            case R.id.tv_play:
                // The state code picks the action: 1 accepts, 2 ships, 4 completes and 8 opens the
                // refund dialog. Any other code does nothing. This matches the labels chosen at
                // the end of showOrderDetails.
                if (detailsBean != null)
                    if (detailsBean.getStated().getCode() == 1) {//接单
                        orderPresenter.acceptOrder(orderId);
                    } else if (detailsBean.getStated().getCode() == 2) {//发货
                        orderPresenter.shipOrder(orderId);
                    } else if (detailsBean.getStated().getCode() == 4) {//完成
                        orderPresenter.completeOrder(orderId);
                    } else if (detailsBean.getStated().getCode() == 8) {//退款
                        orderPresenter.showRefundDialog(orderId);
                    }
                break;
        }
    }

    /**
     * Only the success callback is handled. A reply that is not a success shows its message as a
     * toast. A successful reply with no data leaves the screen unfilled.
     */
    private void fetchOrder() {
        DialogUtils.showLoading(this, "数据加载中");
        ShopApi2.getOrderDetails(orderId, new NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                OrderDetails details = (OrderDetails) o;
                if (details.isSussess()) {
                    detailsBean = details.getData();
                    if (detailsBean != null)
                        showOrderDetails();
                } else {
                    ToastUtils.show2(details.getMsg());
                }
            }

        });
    }


    /*
        订单详情数据
     */
    private void showOrderDetails() {

        // Requires a non-null detailsBean. Both callers check this first.
        tvStatus.setText(detailsBean.getStated().getDesc());
        // A switch on a String throws NullPointerException when getPayment is null. An
        // unrecognised value leaves tvPayType with its layout text.
        switch (detailsBean.getPayment()) {
            case "OFFLINE":
                tvPayType.setText("线下支付");
                break;
            case "BALANCE":
                tvPayType.setText("余额支付");
                break;
            case "WECHATPRO":
                tvPayType.setText("微信小程序");
                break;
            case "ALIPAY":
                tvPayType.setText("支付宝");
                break;
            case "WECHAT":
                tvPayType.setText("微信支付");
                break;
            default:
                break;
        }

        tvTime.setText(detailsBean.getTimestamp());
        // Delivery orders fill the recipient, phone, address and shipping cost from getShip.
        // Pickup orders hide both shipping sections instead.
        if (detailsBean.isShipable()) {
            tvGetType.setText("配送");
            tvUserName.setText("收货人：" + detailsBean.getShip().getContact_name());
            tvPhone.setText(detailsBean.getShip().getTel_number());
            tvAddress.setText(detailsBean.getShip().getAddress());
            // The cost is joined to "¥" by string concatenation, so it shows exactly as the
            // value's toString prints it.
            tvShipMoney.setText("¥" + detailsBean.getShip().getShip_cost());
        } else {
            tvGetType.setText("到店自取");
            relShip.setVisibility(View.GONE);
            relShipMoney.setVisibility(View.GONE);
        }

        // Both lists are MeasureListView instances inside the ScrollView. Each gets a fresh
        // adapter from the order's items and specials.
        listView.setAdapter(new OrderDetails_Good_Adapter(activity, detailsBean.getItems()));
        listDiscount.setAdapter(new OrderDetails_specials_Adapter(activity, detailsBean.getSpecials()));
        tvSpecialAmount.setText("¥" + detailsBean.getSpecial_amount());
        tvTotalAmount.setText("¥" + detailsBean.getPay_amount());

        // For code 1, tvPlay's text is left as the layout sets it, and only the cancel button is
        // made visible. Codes 2, 4 and 8 relabel tvPlay.
        if (detailsBean.getStated().getCode() == 1) {
            //   显示：取消订单按钮
            tvCancleOrder.setVisibility(View.VISIBLE);
        } else if (detailsBean.getStated().getCode() == 2) {   // 显示：发货，按钮
            tvPlay.setText("发货");
        } else if (detailsBean.getStated().getCode() == 4) {   // 显示：完成，按钮
            tvPlay.setText("完成");
        } else if (detailsBean.getStated().getCode() == 8) {   // 显示：退款按钮
            tvPlay.setText("退款");
        } else {  //其他  不显示列表底部按钮
            linPlay.setVisibility(View.GONE);
            // The cast requires the ScrollView's parent to be a RelativeLayout. The margin of 5 is
            // in raw pixels, not dp, because no conversion is applied.
            RelativeLayout.LayoutParams params = (RelativeLayout. LayoutParams) scrollView.getLayoutParams();
            params.bottomMargin = 5;
            scrollView.setLayoutParams(params);
        }
    }

}
