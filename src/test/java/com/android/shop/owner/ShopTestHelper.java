/*
 * Test support around one static stub server. startServer replaces the server and rewires the
 * app's HTTP base URL, loginAsOwner writes the owner's session into the app's preferences, and
 * click and waitUntil drive Robolectric's main looper. loginAsOwner reads the server field, so
 * startServer must run first in each test, as the setUp methods do.
 */
package com.android.shop.owner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v4.content.FileProvider;

import com.android.shop.stubserver.ShopServer;
import com.ixlevan.utils.library.network.HttpUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Shared by the team's tests: runs the stub shop server (stubs/com/android/shop/stubserver) in-process.
 * <p>
 * Seed: owner {@link ShopServer#OWNER_MOBILE} 13800138000 (user u1, store s1 "便民小店", balance 1000; customer
 * groups 1 普通会员, 2 银卡会员, 3 金卡会员; customers c1001..c1006; stock g1 g2 g3 g7 on the shelf, g5 off it,
 * library goods g4 g6 g8 not in stock; promotions of group 1: full-reduce 100/10, coupon cp1, buy-gift on g1,
 * discount on g2). {@link ShopServer#NO_STORE_MOBILE} 13900139000 has no store, nor has any new mobile.
 * Orders o101.. (stated.code): 1 待接单 o101-o103, 2 待发货 o104-o105, 3 配送中 o106, 4 已发货 o107-o108,
 * 8 退款中 o109-o110, 6 已退款 o111-o112, 7 已取消 o113-o114, 5 已完成 o115-o137 (23, two pages).
 * Moves: receipt 1→2, cancel 1→7, ship 2→4, complete 4→5, refund 8→6; others are refused.
 * <p>
 * Server accessors: {@code url()}, {@code port()}, {@code lastSmsCode(mobile)} (after the app's sms/send),
 * {@code session(mobile)} = {access_token, auth_token, user_id} as login/mobile gives, {@code store(mobile)},
 * {@code order(id)}, {@code file(url)} (bytes served at an uploaded file's URL), and {@code state()}, the whole
 * live Gson tree (e.g. state().getAsJsonArray("feedback")); the objects are live, read them after waitUntil.
 */
public final class ShopTestHelper {
    /**
     * The running server; null until the first startServer, then replaced by each call.
     */
    private static ShopServer server;

    private ShopTestHelper() {
    }

    /** Starts a fresh server from the seed (stopping the previous one) and points HttpUtils at it. */
    public static ShopServer startServer() {
        if (server != null) server.stop();
        try {
            // Port 0 lets the system choose a free port, so url() is read back rather than built.
            server = ShopServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Each run gets a new port, so the base URL is set per test, and resetRetrofit comes after
        // the assignment.
        HttpUtils.baseUrl = server.url();
        HttpUtils.resetRetrofit();
        // FileProvider keeps the files dir of the first test that used it; each test has its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        return server;
    }

    /** Logs the seeded owner in, as login/mobile does, and stores the tokens where the app keeps them. */
    public static void loginAsOwner() {
        // The array holds access_token, auth_token and user_id in that order, stored under TOKEN,
        // AUTH_TOKEN and USER_ID; IS_APPLY_STORE true marks the owner as one who has a store.
        String[] session = server.session(ShopServer.OWNER_MOBILE);
        PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.put("TOKEN", session[0]);
        preferences.put("AUTH_TOKEN", session[1]);
        preferences.put("USER_ID", session[2]);
        preferences.put("IS_APPLY_STORE", true);
    }

    /** Taps the view and runs the main looper: ButterKnife's listeners take no second tap until it has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a server reply is handled there); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Example: the condition is checked after each idle, about every 20 ms, for up to 10000
        // ms; a condition already true returns after one idle, and fail throws an AssertionError,
        // which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
