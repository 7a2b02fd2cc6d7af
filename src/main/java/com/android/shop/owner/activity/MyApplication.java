/*
 * Runs when the app process starts: the base setup runs first, this instance is then registered as
 * the shared context, and JPush starts last so it can use it. storeBean is static, so every screen
 * reads and writes the same single copy.
 */
package com.android.shop.owner.activity;

import cn.jpush.android.api.JPushInterface;

import com.ixlevan.utils.library.base.BaseApplication;
import com.ixlevan.utils.library.bean.Store;

/**
 * The application: hands its context to the library layer, starts push, and holds the store that
 * the home screen last loaded.
 */
public class MyApplication extends BaseApplication {

    public static Store.StoreBean storeBean;//店铺信息

    @Override
    public void onCreate() {
        super.onCreate();
        setContext(this);
        JPushInterface.init(this);
    }
}
