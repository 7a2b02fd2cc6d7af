/*
 * Settings menu: it shows the app version and sends each row to its own screen, dialog or action.
 * The store bean from the intent is only forwarded, to the delivery-settings screen. Logout stops
 * push delivery, removes the stored tokens and starts the login screen in a fresh task.
 */
package com.android.shop.owner.activity.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.init.LoginActivity;
import com.android.shop.owner.activity.web.PrivateWebView;
import com.android.shop.owner.view.CommissionDialog;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.util.AppUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;

public class SettingActivity extends BaseActivity {

    /**
     * Received from the launching intent and passed on unchanged to SetShipActivity; this screen
     * does not read it.
     */
    public Store.StoreBean storeBean;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);


        tvTitle.setText("设置");
        // With a version name of 1.2, for example, the label reads "V1.2".
        tvVersion.setText("V" + AppUtils.getVersionName(this));
        storeBean = (Store.StoreBean) getIntent().getSerializableExtra("storeBean");
    }


    @OnClick({R.id.lin_back, R.id.rel_ship, R.id.rel_agrement1, R.id.rel_agrement2, R.id.rel_feedback, R.id.rel_cancellation, R.id.rel_service, R.id.rel_commission, R.id.tv_login_out})
    public void onViewClicked(View view) {
        // One Intent is created per click and filled in only by the branches that start an
        // activity with extras or flags.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rel_ship:
                intent.setClass(this, SetShipActivity.class);
                intent.putExtra("storeBean", storeBean);
                startActivity(intent);
                break;
            case R.id.rel_agrement1:
                intent.setClass(this, PrivateWebView.class);
                // Both agreement rows open PrivateWebView and differ only in the int "type" extra,
                // 2 here and 1 below.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rel_agrement2:
                intent.setClass(this, PrivateWebView.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rel_feedback:
                // Rows that need no extras use the base class's gotoActivity helper.
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.rel_cancellation:
                gotoActivity(CancellationActivity.class);
                break;
            case R.id.rel_service:
                gotoActivity(ServiceActivity.class);
                break;
            case R.id.rel_commission:
                CommissionDialog commissionDialog = new CommissionDialog(this);
                commissionDialog.show();
                break;
            case R.id.tv_login_out:
                // Push delivery is stopped before the tokens are removed, as the first step of
                // logout.
                JPushInterface.stopPush(this);
                //退出登录时, 清除票号信息
                PreferenceHelper.getInstance(this).remove("AUTH_TOKEN");
                PreferenceHelper.getInstance(this).remove("TOKEN");
                intent.setClass(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // from the login screen cannot return to a logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
