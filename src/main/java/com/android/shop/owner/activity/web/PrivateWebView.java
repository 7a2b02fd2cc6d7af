/*
 * Shows one of two fixed web pages in a WebView under a matching title, chosen by the type extra.
 * A missing extra counts as 1, and any value other than 1 selects the agreement page. The back row
 * only finishes the activity.
 */
package com.android.shop.owner.activity.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.base.BaseWebView;

/**
 * The privacy policy (extra "type" 1) or the service agreement (type 2) in a WebView.
 */
public class PrivateWebView extends BaseWebView {

    private WebView webView;

    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webView);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The WebView is set up through the base class before loadUrl, so those settings are in
        // place for the first page.
        configureWebView(webView);

        if (getIntent().getIntExtra("type", 1) == 1) {
            tvTitle.setText("隐私政策");
            webView.loadUrl("http://www.shopowner.example/privacy.html");
        } else {
            tvTitle.setText("服务协议");
            webView.loadUrl("http://www.shopowner.example/agreement.html");
        }
    }
}
