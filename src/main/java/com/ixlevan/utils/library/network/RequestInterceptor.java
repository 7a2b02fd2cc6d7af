/*
 * An OkHttp interceptor that rebuilds each outgoing request before passing it on. It reads the
 * stored token first, then rebases the URL if needed, then adds the token to a form body or a GET
 * query, and sends the result with chain.proceed. It holds no state of its own, so every request
 * reads the preferences and HttpUtils.baseUrl afresh.
 */
package com.ixlevan.utils.library.network;

import com.ixlevan.utils.library.api.Endpoints;
import com.ixlevan.utils.library.base.BaseApplication;
import com.ixlevan.utils.library.util.PreferenceHelper;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts access_token (preference "TOKEN") on every request: a form field on form posts, a query
 * parameter on GETs. When HttpUtils.baseUrl is not Endpoints.BASE_URL, a request addressed under
 * Endpoints.BASE_URL goes to the same path under HttpUtils.baseUrl.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a token changed in preferences applies to the very next call.
        // When it is unset, getString gives an empty string, which is still sent as access_token.
        String token = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("TOKEN");
        String url = request.url().toString();
        // For example, a request for Endpoints.BASE_URL followed by "goods/list" becomes
        // HttpUtils.baseUrl followed by "goods/list", with any query string kept. URLs outside
        // BASE_URL are never rewritten.
        if (!HttpUtils.baseUrl.equals(Endpoints.BASE_URL) && url.startsWith(Endpoints.BASE_URL)) {
            url = HttpUtils.baseUrl + url.substring(Endpoints.BASE_URL.length());
        }
        Request.Builder builder = request.newBuilder();
        // Only a FormBody is rebuilt. Other bodies, such as JSON or multipart, pass through
        // without a token, and so does any non-GET request without a form body.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded copies the names and values that are already encoded, so they are not
                // encoded twice; add() below encodes the token itself.
                formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            formBuilder.add("access_token", token);
            // Keeps the original method and swaps in the new body that carries the token.
            builder.method(request.method(), formBuilder.build());
        } else if ("GET".equals(request.method())) {
            // addQueryParameter appends, so a GET that already carries access_token ends up with
            // two. HttpUrl.get throws IllegalArgumentException on a malformed URL.
            url = HttpUrl.get(url).newBuilder().addQueryParameter("access_token", token).build().toString();
        }
        // The URL is set in every branch, so the rebase applies even to requests that received no
        // token.
        return chain.proceed(builder.url(url).build());
    }
}
