/*
 * Static HTTP helpers built on Retrofit and OkHttp. getRetrofit keeps one shared Retrofit for API
 * interfaces, using baseUrl, Gson conversion, fifteen-second timeouts and RequestInterceptor.
 * createRetrofit builds a separate instance without them. uploadFiles, downloadFile and
 * getWithHandler each make a fresh OkHttpClient with longer timeouts and deliver their results
 * through OkHttp callbacks or an Android Handler. The shared state is baseUrl and the cached
 * retrofit. Changing baseUrl only reaches getRetrofit after resetRetrofit has cleared the cache.
 */
package com.ixlevan.utils.library.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import com.ixlevan.utils.library.api.Endpoints;
import com.ixlevan.utils.library.base.BaseApplication;
import com.ixlevan.utils.library.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    /**
     * Public and mutable. uploadFiles and createRetrofit read it on every call, while getRetrofit
     * reads it only when it builds a new instance.
     */
    public static String baseUrl = Endpoints.BASE_URL;
    private static Retrofit retrofit;

    /**
     * Drops the cached instance, so the next getRetrofit call builds a new one from the current
     * baseUrl.
     */
    public static void resetRetrofit() {
        retrofit = null;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls return the
     * cached object until resetRetrofit runs.
     */
    public static synchronized Retrofit getRetrofit() {

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            // replies reach the callbacks on the main thread, as on a device, on any VM
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            // RequestInterceptor runs on every call made through this shared instance, but not on
            // createRetrofit clients or the raw OkHttp helpers below.
            clientBuilder.addInterceptor(new RequestInterceptor());
            builder.callFactory(clientBuilder.build());
            retrofit = builder.build();
        }

        return retrofit;
    }

    /**
     * Builds a fresh instance each time, with no interceptor and no main-thread callback executor,
     * so its callbacks arrive on whatever thread Retrofit's default executor uses.
     */
    public static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        builder.callFactory(clientBuilder.build());
        return builder.build();
    }

    /**
     * params must be non-null and mutable, because three entries are written into the caller's
     * map. Those entries replace any the caller passed under the same keys.
     */
    public static void uploadFiles(String url, String fileTag, List<File> files, Map<String, String> params, Callback callback) {
        // Reads the saved TOKEN, LAT and LONG preferences through the global context, so
        // BaseApplication.setContext must have run first.
        params.put("access_token", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("TOKEN"));
        params.put("latitude", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("LAT"));
        params.put("longitude", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("LONG"));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // Each file becomes one part named fileTag with its own file name, so several
                // files share the same field name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), files.get(i));
                builder.addFormDataPart(fileTag, files.get(i).getName(), requestBody);
            }
        }
        // Text fields go after the file parts, in the map's iteration order.
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        MultipartBody body = builder.build();
        // The URL is plain concatenation, so url must be a path that fits directly after baseUrl,
        // for example "upload" after a base ending in a slash.
        Request request = new Request.Builder()
                .url(baseUrl + url)
                .post(body)
                .build();
        // A new client with fifty-second write and read timeouts, sized for large bodies. The
        // callback runs on an OkHttp worker thread, not the main thread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * targetPath is overwritten if it exists. Progress goes to handler, and callback gets the
     * response after the body has been written or when the status is not successful.
     */
    public static void downloadFile(String uri, final String targetPath, final Handler handler, final Callback callback) {
        Request request = new Request.Builder()
                .url(uri)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. The check below then
                    // sends no progress messages, and the file is still written.
                    long allLength = response.body().contentLength();
                    long currentLength = 0;
                    File targetFile = new File(targetPath);
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    // Reads one kilobyte at a time. ch holds how many bytes each read returned.
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    NumberFormat numberFormat = NumberFormat.getPercentInstance();
                    while ((ch = inputStream.read(buf)) != -1) {
                        currentLength += ch;
                        fileOutputStream.write(buf, 0, ch);
                        if (handler != null && allLength > 0) {
                            numberFormat.setMinimumFractionDigits(0);
                            Message progressMessage = new Message();
                            // download progress as a percent string
                            progressMessage.what = 10002;
                            // The ratio is formatted as a percent. For example, 512 of 1024 bytes
                            // gives 0.5, which is shown as "50%".
                            progressMessage.obj = numberFormat.format((float) currentLength / allLength);
                            handler.sendMessage(progressMessage);
                        }
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    // The body has already been consumed by now, so callback.onResponse cannot
                    // read it again.
                    if (callback != null)
                        callback.onResponse(call, response);
                } else {
                    // On a non-2xx status nothing is written and the response body is left unread
                    // for the callback.
                    if (callback != null)
                        callback.onResponse(call, response);
                }
            }
        });
    }

    /**
     * Fetches uri and posts the body text to handler with what set to resultCode. A failure posts
     * an empty message instead, so the handler tells the two cases apart by what.
     */
    public static void getWithHandler(final String uri, final Handler handler, final int resultCode) {
        try {
            Request request = new Request.Builder()
                    .url(uri)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(300, TimeUnit.SECONDS)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the handler receives an empty message with what 0.
                    sendResult(null, handler, resultCode);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // When the body is null no message is sent at all, so the handler may never
                    // hear back.
                    if (response.body() != null)
                        sendResult(response.body().string(), handler, resultCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            sendResult(null, handler, resultCode);
        }
    }

    /**
     * handler must be non-null. A null object sends a message obtained from the pool with its
     * default what of 0 and no obj, and anything else sends resultCode with the object.
     */
    private static void sendResult(Object object, Handler handler, int resultCode) {
        Message message = Message.obtain();
        if (object == null) {
            handler.sendMessage(message);
        } else {
            message.what = resultCode;
            message.obj = object;
            handler.sendMessage(message);
        }
    }
}
