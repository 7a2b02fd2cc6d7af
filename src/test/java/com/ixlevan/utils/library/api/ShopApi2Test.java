/*
 * Tests the library's request calls against the stub shop server, with an owner session set up
 * before each test. Handler-style calls reply by posting a Message. The test Handler stores
 * msg.obj under msg.what, and reply() waits until a given code has arrived, so two requests in
 * flight can be read in any order. Callback-style calls instead store their response in answer,
 * and the test waits for it to become non-null.
 */
package com.ixlevan.utils.library.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonElement;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.DownLoad;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.bean.OrderNum;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.bean.Version;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The request plumbing of the library layer against the stub shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShopApi2Test {
    private ShopServer server;
    /**
     * Holds only the latest reply per message code; a second reply with the same what overwrites
     * the first.
     */
    private final Map<Integer, Object> replies = new HashMap<>();
    private Handler handler;
    /**
     * Set by callback-style calls; each test makes at most one such call, because the wait below
     * only checks for non-null.
     */
    private Object answer;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        // The Handler runs on the main looper, the thread Robolectric runs the test on, so the map
        // is written and read on one thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.put(msg.what, msg.obj);
            }
        };
    }

    private Object reply(int what) {
        // Waits for the key rather than the value, so a reply whose obj is null still ends the
        // wait.
        ShopTestHelper.waitUntil(() -> replies.containsKey(what));
        return replies.get(what);
    }

    @Test
    public void handlerCallsCarryTheTokenAndAFailureBringsTheServersText() {
        ShopApi2.getStore(handler);       // form post with no fields of its own
        ShopApi2.openStore(handler); // GET store/open
        Store store = (Store) reply(10007);
        assertTrue(store.isSussess());
        assertEquals("便民小店", store.getData().getName());
        assertTrue(((BaseBean) reply(10009)).isSussess());

        // Without the stored token the next call reaches the server with no session, and the
        // failure's server text shows up as desc on the bean.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).remove("TOKEN");
        ShopApi2.getGroups(handler);
        Group groups = (Group) reply(10017);
        assertFalse(groups.isSussess());
        assertEquals("请先登录", groups.getDesc());
    }

    @Test
    public void netCallBackCallUnderEndpointsHostReachesTheServerAndClosesTheLoading() {
        // A plain Activity only hosts the loading dialog; the same dialog is checked after the
        // response to show that the call closed it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showLoading(activity, "数据加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("数据加载中", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());

        ShopApi2.getOrderCount(response -> answer = response);
        ShopTestHelper.waitUntil(() -> answer != null);
        OrderNum orderNum = (OrderNum) answer;
        assertTrue(orderNum.isSussess());
        // The stub server's seeded store has three orders waiting for receipt.
        assertEquals(3, orderNum.getData().getTo_receipt_num());
        assertFalse(loading.isShowing());
    }

    @Test
    public void multipartUploadCreatesTheGoods() throws Exception {
        // Three arbitrary bytes are enough as a picture, since only the upload's presence and its
        // name field are checked.
        File picture = File.createTempFile("good", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ShopApi2.createGoods("1", "酸奶", "6.5", "200ml", Collections.singletonList(picture), handler);
        assertTrue(((BaseBean) reply(10013)).isSussess());
        boolean found = false;
        // The server changes its state tree on its own threads while holding its own monitor, so
        // the stock is read under the same lock.
        synchronized (server) {
            for (JsonElement good : server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("stock")) {
                // The OR keeps scanning the whole stock, and found is true if any good has the new
                // name.
                found |= good.getAsJsonObject().get("name").getAsString().equals("酸奶");
            }
        }
        assertTrue(found);
    }

    @Test
    public void versionCheckAndDownload() throws Exception {
        ShopApi2.checkAppVersion(8, "android", response -> answer = response);
        ShopTestHelper.waitUntil(() -> answer != null);
        assertTrue(((Version) answer).isSussess());

        DownLoad download = new DownLoad();
        // The download comes from the server's /files/ path, and the same URL is later used to
        // fetch the expected bytes.
        download.setDownPath(server.url() + "files/shop-owner-2.7.apk");
        download.setSavePath(File.createTempFile("shop", ".apk").getPath());
        ShopApi2.downloadApk(download, handler);
        // The 10055 reply carries the very DownLoad object that was passed in.
        assertEquals(download, reply(10055));
        assertTrue(replies.containsKey(10002));
        // The saved file must match the served bytes exactly.
        assertArrayEquals(server.file(download.getDownPath()),
                Files.readAllBytes(new File(download.getSavePath()).toPath()));
    }
}
