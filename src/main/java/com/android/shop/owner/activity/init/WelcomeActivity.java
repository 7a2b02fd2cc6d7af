/*
 * Runs the launch screen: it fades in the start layout, refreshes stored login tokens in the
 * background and, once permissions are granted, decides where to go next. If IS_FIRST_OPEN is
 * true, a saved auth token together with the IS_APPLY_STORE flag leads to TabActivity, and
 * anything else leads to LoginActivity. Otherwise a privacy dialog appears, whose agree button
 * opens GuideActivity and whose cancel button just closes this screen. fetchAuthToken works on its
 * own thread and builds a device id from build fields plus Wi-Fi or telephony data before calling
 * the login-auth API.
 */
package com.android.shop.owner.activity.init;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.utils.PermissionCallback;
import com.android.shop.owner.utils.PermissionHelper;
import com.android.shop.owner.view.PrivacyPolicySpan;
import com.android.shop.owner.view.ServiceAgreementSpan;
import com.ixlevan.utils.library.api.ShopApi;
import com.ixlevan.utils.library.network.HttpUtils;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity {

    private RelativeLayout startLayout;

    private Dialog privacyDialog;

    private Animation fadeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);

        initViews();

        // The refresh runs on another thread alongside the permission check, so the navigation
        // decision may read AUTH_TOKEN before the refresh has stored a new value.
        fetchAuthToken();

        startAnimation();

        PermissionHelper.checkAndRequest(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                // GuideActivity writes true here when it opens, so true sends the user straight on
                // and any other value shows the privacy dialog.
                if (PreferenceHelper.getInstance(WelcomeActivity.this).getBoolean("IS_FIRST_OPEN")) {
                    String authToken = PreferenceHelper.getInstance(WelcomeActivity.this).getString("AUTH_TOKEN");
                    boolean isApply = PreferenceHelper.getInstance(activity).getBoolean("IS_APPLY_STORE");
                    // Both a non-empty auth token and the store flag are required, and missing
                    // either one leads to login.
                    if (!TextUtils.isEmpty(authToken) && isApply) {
                        gotoActivity(TabActivity.class);
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                    finish();
                } else {
                    showPrivacyDialog();

                }
            }

            // When permissions are denied the screen stays open and nothing here moves the user
            // on.
            @Override
            public void onDenied() {
            }


        });


    }

    private void initViews() {
        startLayout = (RelativeLayout) findViewById(R.id.lin_start);
    }

    private void startAnimation() {
        // Opacity rises from 0.1 to fully opaque, and the listener does nothing at any stage.
        fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        startLayout.setAnimation(fadeAnimation);

        fadeAnimation.start();
    }

    public void fetchAuthToken() {

        final String token = PreferenceHelper.getInstance(this).getString("AUTH_TOKEN");
        // With no saved auth token no request is made and the stored tokens stay as they are.
        if (!TextUtils.isEmpty(token)) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    Map<String, String> params = new HashMap<>();
                    params.put("auth_token", token);
                    String device_id = getDeviceUniqueId();
                    // The device id goes into the request only when it is non-empty.
                    if (!TextUtils.isEmpty(device_id)) {
                        params.put("device_id", device_id);//设备id
                    }

                    try {

                        Call<Login> call = HttpUtils.getRetrofit().create(ShopApi.class).loginAuth(params);
                        // execute blocks until the response arrives, which is why the call runs on
                        // a separate thread. Retrofit gives a null body for an unsuccessful HTTP
                        // response, and the null check covers that case.
                        Login login = call.execute().body();
                        if (login != null && login.isSussess()) {
                            // A successful response replaces both TOKEN (from access_token) and
                            // AUTH_TOKEN (from the returned auth_token), so the next launch sends
                            // the new auth token.
                            PreferenceHelper.getInstance(WelcomeActivity.this).put("TOKEN", login.getData().getAccess_token());
                            PreferenceHelper.getInstance(WelcomeActivity.this).put("AUTH_TOKEN", login.getData().getAuth_token());
                        }

                    } catch (IOException e) {
                        // A network failure is only printed, and the stored tokens stay unchanged.
                        e.printStackTrace();
                    }

                }
            }).start();

        }

    }


    /**
     * Returns the build-derived code followed by the Wi-Fi MAC string or, when that string is
     * empty, by the telephony device id, the SIM serial and the build code again.
     */
    public String getDeviceUniqueId() {
        //所有的综合
        StringBuilder sb = new StringBuilder();
        //设备码
        String dev = getDeviceCode();
        sb.append(dev);

        // 不同的设备的无线网卡的mac值并不相同
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            String macAddr = info.getMacAddress();
            if (!TextUtils.isEmpty(macAddr)) {
                sb.append(macAddr);
            } else {//平板等没有无限网络的设备只能拼设备信息了
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // A null from either telephony call is appended by StringBuilder as the text
                // "null".
                sb.append(tm.getDeviceId());
                sb.append(tm.getSimSerialNumber());
                sb.append(getDeviceCode());
            }

        } catch (Exception ex) {
            // Any exception in the Wi-Fi or telephony branch, such as a SecurityException, appends
            // the build code a second time, and anything already appended in the try stays.
            ex.printStackTrace();
            sb.append(getDeviceCode());
        }
        return sb.toString();
    }


    /**
     * 获取设备CODE码
     */
    public static String getDeviceCode() {
        String devIDShort = "";
        try {
            // Because the expression starts with "", each % is applied first and each + then joins
            // text, so the digits are placed side by side rather than added. Each of the 13 fields
            // gives its length modulo 10 as one digit, for example a six-character BRAND gives "6"
            // and a twelve-character MODEL gives "2". Any exception leaves the result empty.
            devIDShort = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10
                    + Build.DEVICE.length() % 10 + Build.DISPLAY.length()
                    % 10 + Build.HOST.length() % 10 + Build.ID.length()
                    % 10 + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length()
                    % 10 + Build.TAGS.length() % 10 + Build.TYPE.length()
                    % 10 + Build.USER.length() % 10;
        } catch (Exception e) {
        }
        return devIDShort;


    }

    private void showPrivacyDialog() {
        // A new dialog is built only when none is showing, so calling this while the dialog is
        // open does nothing.
        if (privacyDialog == null || !privacyDialog.isShowing()) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null);
            privacyDialog = DialogUtils.showActionSheet(activity, contentView);
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // agree or cancel.
            privacyDialog.setCancelable(false);
            TextView dialog_text = (TextView) contentView.findViewById(R.id.tv_content);
            SpannableString hyperlink1 = new SpannableString("服务协议");
            SpannableString hyperlink2 = new SpannableString("隐私政策");
            ServiceAgreementSpan span1 = new ServiceAgreementSpan(hyperlink1, activity);
            PrivacyPolicySpan span2 = new PrivacyPolicySpan(hyperlink2, activity);
            // Each span covers indices 0 to 4, exactly the four characters of its link text, so
            // changing that text means changing the end index too.
            hyperlink1.setSpan(span1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hyperlink2.setSpan(span2, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            dialog_text.setText("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要手机您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n您可阅读《");
            dialog_text.append(hyperlink1);
            dialog_text.append("》和《");
            dialog_text.append(hyperlink2);
            dialog_text.append("》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。我们会按照协议约定处理您的个人信息，并全力保护您的个人信息安全。");
            // 使文本框中的超链接可以点击
            dialog_text.setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping a link leaves no highlight.
            dialog_text.setHighlightColor(Color.TRANSPARENT);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes this screen without going on, and since IS_FIRST_OPEN is still
                    // not true, the next launch shows the dialog again.
                    privacyDialog.dismiss();
                    privacyDialog = null;
                    finish();
                }
            });

            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyDialog.dismiss();
                    privacyDialog = null;
                    // Agreeing opens the guide, which sets IS_FIRST_OPEN, so later launches skip
                    // this dialog.
                    gotoActivity(GuideActivity.class);
                    finish();
                }
            });

        }
    }
}
