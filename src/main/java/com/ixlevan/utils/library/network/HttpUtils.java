package com.ixlevan.utils.library.network;

import android.os.Handler;
import android.os.Message;

import b.ac;
import b.ad;
import b.ae;
import b.e;
import b.f;
import b.x;
import b.y;
import b.z;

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
    public static String baseUrl = "http://app.example/";
    private static Retrofit retrofit;

    public static void resetRetrofit() {
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofit() {

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            z.a_2 clientBuilder = new z().A();
            clientBuilder.a(15, TimeUnit.SECONDS);
            clientBuilder.c(15, TimeUnit.SECONDS);
            clientBuilder.b(15, TimeUnit.SECONDS);
            clientBuilder.a(new RequestInterceptor());
            builder.callFactory(clientBuilder.c());
            retrofit = builder.build();
        }

        return retrofit;
    }

    public static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        z.a_2 clientBuilder = new z().A();
        clientBuilder.a(15, TimeUnit.SECONDS);
        clientBuilder.c(15, TimeUnit.SECONDS);
        clientBuilder.b(15, TimeUnit.SECONDS);
        builder.callFactory(clientBuilder.c());
        return builder.build();
    }

    public static void uploadFiles(String url, String fileTag, List<File> files, Map<String, String> params, f callback) {
        params.put("access_token", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("TOKEN"));
        params.put("latitude", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("LAT"));
        params.put("longitude", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("LONG"));
        y.a_2 builder = new y.a_2().a(y.e);
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                ad requestBody = ad.create(x.a("application/octet-stream"), files.get(i));
                builder.a(fileTag, files.get(i).getName(), requestBody);
            }
        }
        for (String key : params.keySet()) {
            builder.a(key, params.get(key));
        }
        y body = builder.a();
        ac request = new ac.a_2()
                .a(baseUrl + url)
                .a(body)
                .d();
        z okHttpClient = new z.a_2()
                .c(50, TimeUnit.SECONDS)
                .b(50, TimeUnit.SECONDS)
                .c();
        e call = okHttpClient.a(request);
        call.a(callback);
    }

    public static void downloadFile(String uri, final String targetPath, final Handler handler, final f callback) {
        ac request = new ac.a_2()
                .a(uri)
                .d();
        z okHttpClient = new z.a_2()
                .b(300, TimeUnit.SECONDS)
                .c();
        e call = okHttpClient.a(request);
        call.a(new f() {
            @Override
            public void onFailure(e call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(e call, ae response) throws IOException {
                if (response.d()) {
                    InputStream inputStream = response.h().byteStream();
                    long allLength = response.h().contentLength();
                    long currentLength = 0;
                    File targetFile = new File(targetPath);
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    NumberFormat numberFormat = NumberFormat.getPercentInstance();
                    while ((ch = inputStream.read(buf)) != -1) {
                        currentLength += ch;
                        fileOutputStream.write(buf, 0, ch);
                        if (handler != null) {
                            numberFormat.setMinimumFractionDigits(0);
                            Message progressMessage = new Message();
                            // download progress as a percent string
                            progressMessage.what = 10002;
                            progressMessage.obj = numberFormat.format((float) currentLength / allLength);
                            handler.sendMessage(progressMessage);
                        }
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    if (callback != null)
                        callback.onResponse(call, response);
                } else {
                    if (callback != null)
                        callback.onResponse(call, response);
                }
            }
        });
    }

    public static void getWithHandler(final String uri, final Handler handler, final int resultCode) {
        try {
            ac request = new ac.a_2()
                    .a(uri)
                    .d();
            z okHttpClient = new z.a_2()
                    .b(300, TimeUnit.SECONDS)
                    .c();
            e call = okHttpClient.a(request);
            call.a(new f() {
                @Override
                public void onFailure(e call, IOException e) {
                    sendResult(null, handler, resultCode);
                }

                @Override
                public void onResponse(e call, ae response) throws IOException {
                    if (response.h() != null)
                        sendResult(response.h().string(), handler, resultCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
