/*
 * Screen that lets the owner request closing of the account. Butter Knife routes both buttons to
 * onViewClicked. Confirm shows a loading dialog and sends the request through ShopApi2's feedback
 * call. On success the stored tokens are removed and every open activity is finished after a short
 * delay; on failure the server's message is shown.
 */
package com.android.shop.owner.activity.main.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.AppManager;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

public class CancellationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.lin_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The loading dialog is shown before the request is sent, so it is already visible
                // while the call is in flight.
                DialogUtils.showLoading(this, "申请中");
                // The request reuses the feedback endpoint with fixed arguments, not user input;
                // FeedBackActivity sends user text through the same call with "0".
                ShopApi2.submitFeedback("9", "注销", new NetCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean baseBean = (BaseBean) response;
                        if (baseBean.isSussess()) {
                            ToastUtils.show2("申请成功");
                            // The 1500 ms delay lets the success toast show before every screen is
                            // closed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Both AUTH_TOKEN and TOKEN are removed, as at logout in
                                    // SettingActivity.
                                    PreferenceHelper.getInstance(CancellationActivity.this.activity).remove("AUTH_TOKEN");
                                    PreferenceHelper.getInstance(CancellationActivity.this.activity).remove("TOKEN");
                                    AppManager.getInstance().finishAllActivities();
                                }
                            }, 1500);
                        }else {
                            ToastUtils.show2(baseBean.getMsg());
                        }
                    }
                });
                break;
        }
    }
}
