/*
 * Delivery-settings screen. It starts from the Store.StoreBean passed in the intent and shows the
 * delivery switch, distance, minimum order and delivery fee. The switch state lives in imgOpen's
 * tag, "1" for on and "0" for off, and the plus and minus buttons change the numbers as text in
 * the TextViews. Submit reads that tag and those texts back and sends them with
 * ShopApi2.setShippingRule. The screen closes only when the server reports success.
 */
package com.android.shop.owner.activity.main.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.util.ToastUtils;

public class SetShipActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Besides the icon, this view's tag holds the switch state that onViewClicked toggles and that
     * submit sends.
     */
    @BindView(R.id.img_open)
    ImageView imgOpen;
    /**
     * rel1, rel2 and rel3 are the rows shown while delivery is on and hidden while it is off.
     */
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.rel2)
    RelativeLayout rel2;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.rel3)
    RelativeLayout rel3;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_pei)
    TextView tvPei;

    /**
     * Read from the "storeBean" extra that SettingActivity passes; if it or its config is null,
     * the views keep their layout values.
     */
    public Store.StoreBean storeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ship);
        ButterKnife.bind(this);

        initConfig();
    }

    private void initConfig() {
        tvTitle.setText("设置配送");
        storeBean = (Store.StoreBean) getIntent().getSerializableExtra("storeBean");
        if (storeBean != null) {
            Store.ConfigBean config = storeBean.getConfig();
            if (config != null) {
                // Only the closed state is applied here, because open icon and visible rows are
                // the layout defaults.
                if (!config.isShip_flag()) {
                    // Tag, icon and row visibility are set together, so the tag keeps matching
                    // what is on screen.
                    imgOpen.setTag("0");
                    imgOpen.setImageResource(R.mipmap.home_btn_close);
                    rel1.setVisibility(View.GONE);
                    rel2.setVisibility(View.GONE);
                    rel3.setVisibility(View.GONE);
                }
                // The numbers are written as text; the step buttons later parse this text back.
                tvDistance.setText(String.valueOf(config.getShip_distance()));
                tvSend.setText(String.valueOf(config.getMin_cost()));
                tvPei.setText(String.valueOf(config.getShip_cost()));
            }
        }
    }

    @OnClick({R.id.img_open, R.id.lin_back,
            R.id.img_destance_remove, R.id.img_destance_add,
            R.id.img_send_remove, R.id.img_send_add,
            R.id.img_pei_remove, R.id.img_pei_add,
            R.id.tv_submit})
    public void onViewClicked(View view) {
        // All three texts are read on every click, but only the step buttons use them.
        String str_distance = tvDistance.getText().toString().trim();
        String str_send = tvSend.getText().toString().trim();
        String str_pei = tvPei.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_submit:
                // Sends the tag as the on/off flag and the three texts as shown, so no conversion
                // back to numbers happens on submit.
                ShopApi2.setShippingRule(imgOpen.getTag().toString(), tvDistance.getText().toString(),
                        tvSend.getText().toString(), tvPei.getText().toString(), new NetCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                BaseBean baseBean = (BaseBean) response;
                                if (baseBean.isSussess()) {
                                    SetShipActivity.this.finish();
                                }
                                // The server message is shown on success and on failure alike.
                                ToastUtils.show2(baseBean.getMsg());
                            }
                        });
                break;
            case R.id.lin_back:
                finish();
                break;
            //关闭和打开配送
            case R.id.img_open:
                // Flips between the two states: "1" turns to "0" and hides the rows, any other tag
                // turns to "1" and shows them.
                if (imgOpen.getTag().equals("1")) {
                    imgOpen.setTag("0");
                    imgOpen.setImageResource(R.mipmap.home_btn_close);
                    rel1.setVisibility(View.GONE);
                    rel2.setVisibility(View.GONE);
                    rel3.setVisibility(View.GONE);
                } else {
                    imgOpen.setTag("1");
                    imgOpen.setImageResource(R.mipmap.home_btn_open);
                    rel1.setVisibility(View.VISIBLE);
                    rel2.setVisibility(View.VISIBLE);
                    rel3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_destance_remove:
                // Distance steps as a whole number and stops at 0: "1" becomes "0", and a later
                // press leaves "0" as it is.
                if (Integer.parseInt(str_distance) != 0) {
                    tvDistance.setText(String.valueOf(Integer.parseInt(str_distance) - 1));
                }
                break;
            case R.id.img_destance_add:
                tvDistance.setText(String.valueOf(Integer.parseInt(str_distance) + 1));
                break;
            case R.id.img_send_remove:
                // The amounts are parsed as doubles, so String.valueOf writes them back with a
                // decimal part: "5" becomes "4.0". The guard stops only at an exact 0, for example
                // 2.0, 1.0, 0.0.
                if (Double.parseDouble(str_send) != 0) {
                    tvSend.setText(String.valueOf(Double.parseDouble(str_send) - 1));
                }
                break;
            case R.id.img_send_add:
                // There is no upper limit: "3" becomes "4.0", "4.0" becomes "5.0".
                tvSend.setText(String.valueOf(Double.parseDouble(str_send) + 1));
                break;
            case R.id.img_pei_remove:
                if (Double.parseDouble(str_pei) != 0) {
                    tvPei.setText(String.valueOf(Double.parseDouble(str_pei) - 1));
                }
                break;
            case R.id.img_pei_add:
                tvPei.setText(String.valueOf(Double.parseDouble(str_pei) + 1));
                break;
            default:
                break;
        }
    }
}
