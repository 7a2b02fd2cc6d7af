/*
 * Provides the phone-number login screen. onViewClicked checks the input and passes it to
 * LoginPresenter either to send a verification code or to log in. startCountdown runs a 60-second
 * resend countdown on the send button and stores its deadline in preferences under "login_time".
 * restoreCountdown, called from onCreate, resumes that countdown when the screen is reopened
 * before the deadline. A Timer thread updates the count each second, the handler posts the label
 * changes to the main thread, and onDestroy cancels the timer.
 */
package com.android.shop.owner.activity.init;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.android.shop.owner.controller.login.LoginPresenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Holds the seconds left before another code may be requested, where zero or less means no
     * countdown is running.
     */
    private int countdown = 0;//倒计时时长

    /**
     * Created with the activity on the main thread, so its posted runnables touch tvSend on the
     * main thread.
     */
    private Handler handler = new Handler();

    private Timer timer;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initPresenter();
        restoreCountdown();
    }


    private void initPresenter() {

        presenter = new LoginPresenter(this);

    }


    @OnClick({R.id.tv_send, R.id.tv_login})
    public void onViewClicked(View view) {

        String phone = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        switch (view.getId()) {

            case R.id.tv_send:

                // Taps on send during a running countdown are ignored without any message.
                if (countdown > 0) {
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show2("请输入手机号码！");
                    break;
                }
                // Only a lower bound on length is checked, so a 10-character entry is rejected and
                // any entry of 11 or more characters passes this check whatever it contains.
                if (phone.length() < 11) {
                    ToastUtils.show2("请输入正确的手机号码！");
                    break;
                }

                //发送验证码
                presenter.sendVerificationCode(phone);

                break;
            case R.id.tv_login:

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show2("请输入手机号码！");
                    break;
                }
                if (phone.length() < 11) {
                    ToastUtils.show2("请输入正确的手机号码！");
                    break;
                }

                // Login repeats both phone checks and then also requires a non-empty code.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show2("请输入验证码");
                    break;
                }
                //登录
                presenter.login(phone, code);

                break;

        }

    }


    /**
     * 开始倒计时
     */
    public void startCountdown() {

        // The stored deadline is the current epoch milliseconds plus 60000. For example, a current
        // time of 1000000 is saved as "1060000". A countdown restored by restoreCountdown keeps
        // its seconds and deadline.
        if (countdown <= 0) {
            countdown = 60;
            PreferenceHelper.getInstance(activity).put("login_time", String.valueOf(System.currentTimeMillis() + 60000));
        }

        // Each call makes a new Timer that fires at once (delay 0) and then every 1000 ms.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // countdown is changed on the Timer thread and read by the posted runnables on the
                // main thread, so the label shows whatever value it holds when the runnable runs.
                if (countdown <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Reaching zero stops the timer, resets the label and deletes the
                            // saved deadline, so a later restoreCountdown finds nothing to resume.
                            timer.cancel();

                            tvSend.setText("获取验证码");
                            PreferenceHelper.getInstance(activity).remove("login_time");
                        }
                    });

                } else {
                    // The decrement comes before the post, so a fresh countdown of 60 first shows
                    // 59 on the immediate first tick.
                    --countdown;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvSend.setText(countdown + "秒");
                        }
                    });

                }

            }

        }, 0, 1000);


    }


    /**
     * 重新进入界面时，倒计时恢复
     */
    private void restoreCountdown() {

        String time = PreferenceHelper.getInstance(activity).getString("login_time");

        if (!TextUtils.isEmpty(time)) {
            // For example, a stored deadline of 1060000 read at a current time of 1015500 gives
            // 44500 / 1000 = 44.5, which the cast cuts to 44 seconds. A deadline already passed
            // gives zero or less, and no countdown starts.
            double loginTime = Double.parseDouble((time));
            double currentTime = System.currentTimeMillis();
            int second = (int) ((loginTime - currentTime) / 1000);
            if (second > 0) {
                countdown = second;
                startCountdown();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if no countdown was ever started in this instance.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
    }
}
