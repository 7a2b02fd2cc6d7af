/*
 * Activity base that prepares a WebView for loading pages. configureWebView turns on script, zoom,
 * DOM storage and file and content access, exposes the activity itself to page script, and
 * attaches two clients. UrlWebViewClient keeps http and https links inside the view and hands
 * every other scheme to the system as a view intent. It refuses pages with certificate errors. The
 * anonymous WebChromeClient leaves script alerts to the WebView's default handling.
 */
package com.ixlevan.utils.library.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebView extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void configureWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        // NARROW_COLUMNS fits text columns to the screen width. Together with wide viewport and
        // overview mode, pages open zoomed out to the full width of the view.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }

        webSetting.setAppCacheEnabled(true); //设置启用缓存
        webSetting.setDomStorageEnabled(true); //设置启动dom
        webSetting.setGeolocationEnabled(true); // 启用定位
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE); //设置缓存大小
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes every load go to the network, whatever the app cache and DOM storage
        // settings above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowUniversalAccessFromFileURLs(false); // 跨域相关
        webSetting.setAllowFileAccessFromFileURLs(false); // 跨域相关

        //自定义WebViewClient并设置
        // Below API 17 page script could reach every public method through the interface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page script reaches this activity under the name "Android". From API 17 only methods
            // marked with JavascriptInterface can be called; on older devices the bridge is not
            // added at all.
            webView.addJavascriptInterface(this, "Android");
        }
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * alert弹窗
             */
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Returning false leaves the alert to the WebView's built-in dialog.
                return false;
            }
        });
    }

    /**
     * An inner class so that it can call the enclosing activity's startActivity.
     */
    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean override = false;
            if (url != null) {
                // Any URL without an http or https prefix, for example "tel:123", goes to whatever
                // app handles ACTION_VIEW for that URI. If no app can start it, the exception is
                // ignored, and true is still returned so the WebView never tries to load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    override = true;
                } else {
                    webView.loadUrl(url);
                }
            }

            return override;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load whenever the certificate has any problem, so those pages
            // never show.
            sslErrorHandler.cancel();
        }
    }
}
