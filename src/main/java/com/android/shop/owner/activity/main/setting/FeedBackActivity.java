/*
 * Feedback screen: onViewClicked either closes the screen or sends the text typed in etContent
 * through ShopApi2. Empty text is rejected with a toast before any request is made. A successful
 * response closes the screen; otherwise the server's message is shown and the text stays in place
 * for another try.
 */
package com.android.shop.owner.activity.main.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
    }


    /**
     * The parameter is final here, but the network callback below never reads it.
     */
    @OnClick({R.id.lin_back, R.id.tv_submit})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // TextUtils.isEmpty treats only a zero-length string as empty, so text made only
                // of spaces is sent as it is.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show2("请输入意见反馈内容");
                    return;
                }
                DialogUtils.showLoading(this, "数据提交中");
                // "0" is the first argument for ordinary feedback; CancellationActivity uses the
                // same call with a different one.
                ShopApi2.submitFeedback("0", content, new NetCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean baseBean = (BaseBean) response;
                        if (baseBean.isSussess()) {
                            ToastUtils.show2("已反馈");
                            // The activity closes only on success, so the typed text survives a
                            // failed submit.
                            FeedBackActivity.this.finish();
                        } else
                            ToastUtils.show2(baseBean.getMsg());
                    }
                });
                break;
        }
    }
}
