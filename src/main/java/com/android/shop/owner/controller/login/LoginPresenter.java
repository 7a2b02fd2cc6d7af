/*
 * Runs the SMS login flow: send a code, log in with it, then load the store to choose the next
 * screen. Each step reports to one handler; a successful login stores the tokens and user id in
 * preferences and starts loadData, and the store reply opens either the store editing screen or
 * the tab screen before the login activity finishes. Every message closes the loading dialog
 * first, and loadData opens a new one, so one stays visible from login until the store reply.
 */
package com.android.shop.owner.controller.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.activity.init.LoginActivity;
import com.android.shop.owner.activity.main.EditStoreActivity;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

public class LoginPresenter {

    private LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    public void sendVerificationCode(String mobile) {
        DialogUtils.showLoading(activity, "\u53d1\u9001\u9a8c\u8bc1\u7801");
        ShopApi2.sendSmsCode(mobile, handler);
    }

    /**
     * 登陆
     *
     * @param mobile
     * @param vercode
     */
    public void login(String mobile, String vercode) {
        DialogUtils.showLoading(activity, "\u767b\u5f55\u4e2d");
        ShopApi2.loginBySms(mobile, vercode, handler);
    }

    public void loadData() {
        DialogUtils.showLoading(activity, "\u6570\u636e\u52a0\u8f7d\u4e2d");
        ShopApi2.getStore(handler);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtils.dismissLoading();
            switch (msg.what) {
                case 10004:
                    ToastUtils.show2(msg.obj == null ? "\u5f02\u5e38\u9519\u8bef\u4fe1\u606f" : msg.obj.toString());
                    break;
                case 10005:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            // The countdown starts only after the server accepts the send.
                            activity.startCountdown();
                        } else {
                            ToastUtils.show2(baseBean.getDesc());
                        }
                    }
                    break;
                case 10006:
                    Login login = (Login) msg.obj;
                    if (login != null) {
                        if (login.isSussess()) {
                            // A successful login without data stops here: nothing is stored and
                            // the store is not loaded.
                            if (login.getData() != null) {
                                PreferenceHelper.getInstance(activity).put("TOKEN", login.getData().getAccess_token());
                                PreferenceHelper.getInstance(activity).put("AUTH_TOKEN", login.getData().getAuth_token());
                                PreferenceHelper.getInstance(activity).put("USER_ID", login.getData().getUser_id());
                                // Runs only after the tokens are stored.
                                loadData();
                            }
                        } else {
                            ToastUtils.show2(login.getDesc());
                        }
                    }
                    break;
                case 10007:
                    BaseBean bean = (BaseBean) msg.obj;
                    // Code 301 opens the store editing screen; any other code, failures included,
                    // opens the tab screen and sets IS_APPLY_STORE to true.
                    if (bean.getCode() == 301) {
                        Intent intent = new Intent(activity, EditStoreActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, TabActivity.class);
                        activity.startActivity(intent);
                        PreferenceHelper.getInstance(activity).put("IS_APPLY_STORE", true);
                    }
                    // The login screen finishes in both branches, so back does not return to it.
                    activity.finish();
                    break;
            }
            return false;
        }
    });
}
