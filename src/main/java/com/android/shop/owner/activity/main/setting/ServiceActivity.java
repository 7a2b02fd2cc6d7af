/*
 * Customer-service page: sets the title, prepares the WebView through the shared BaseWebView setup
 * and loads a fixed service page. The back row only finishes the activity.
 */
package com.android.shop.owner.activity.main.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.base.BaseWebView;

public class ServiceActivity extends BaseWebView {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        tvTitle.setText("客户服务");
        // The shared configuration is applied before loadUrl, so the page loads with those
        // settings already in place.
        configureWebView(webView);

        webView.loadUrl("http://www.shopowner.example/service.html");
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked() {
        finish();
    }
}
