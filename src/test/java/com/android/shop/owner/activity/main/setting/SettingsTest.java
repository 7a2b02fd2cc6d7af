/*
 * Drives the owner's settings screens under Robolectric against a stub shop server, with the owner
 * logged in before each test. Each test builds an activity with the real intent extras it needs,
 * taps views through ShopTestHelper.click, and then checks the next intent Robolectric recorded,
 * the latest toast or dialog, the stored tokens, or the JSON state the stub server answers from.
 * Steps that go over HTTP finish later than the tap, so waitUntil holds the test until the screen
 * shows the outcome. Every read or edit of the server's JSON is done while holding the server
 * object's lock.
 */
package com.android.shop.owner.activity.main.setting;

import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.init.LoginActivity;
import com.android.shop.owner.activity.web.PrivateWebView;
import com.android.shop.owner.view.CommissionDialog;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.api.ShopApi;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.network.HttpUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** The settings hub and its screens: delivery, feedback, cancellation, logout, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Reassigned in setUp for every test; tests read and edit its JSON state directly to check
     * what the screens sent.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
    }

    @Test
    public void settingsShowTheVersionAndEachRowOpensItsScreen() throws Exception {
        // Fetched through the app's own Retrofit client from the stub, so the bean handed to the
        // screen is the one the server describes.
        Store.StoreBean store = store();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("storeBean", store)).setup().get();
        // The version label is filled in when the activity is set up, with no request to wait for.
        assertEquals("V2.6", settings.tvVersion.getText().toString());

        // Robolectric records the intent rather than starting the screen, so the test reads it
        // back with getNextStartedActivity.
        click(settings, R.id.rel_ship);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetShipActivity.class.getName(), next.getComponent().getClassName());
        // Compared by id, not by identity, since the bean travels as a Serializable extra.
        assertEquals(store.getId(), ((Store.StoreBean) next.getSerializableExtra("storeBean")).getId());
        // rows and screens are parallel arrays, so index i pairs a row with the screen it must
        // open. The first two both open PrivateWebView and differ only by the type extra: i=0
        // expects 2 and i=1 expects 1, from 2 - i.
        int[] rows = {R.id.rel_agrement1, R.id.rel_agrement2, R.id.rel_feedback, R.id.rel_cancellation, R.id.rel_service};
        Class<?>[] screens = {PrivateWebView.class, PrivateWebView.class, FeedBackActivity.class,
                CancellationActivity.class, ServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            next = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 2) assertEquals(2 - i, next.getIntExtra("type", 0));
        }
        // The commission row shows a dialog in place instead of starting a screen.
        click(settings, R.id.rel_commission);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deliverySettingsReachTheServerAndAClosedDeliveryStaysClosed() throws Exception {
        SetShipActivity ship = openShip();
        View open = ship.findViewById(R.id.img_open); // the switch shows at the home screen's 56x28 dp
        // Converts the expected dp to pixels; the delta of 1 absorbs rounding, so at density 2.0
        // the width must be 112 ± 1 px.
        float dp = open.getResources().getDisplayMetrics().density;
        assertEquals(56 * dp, open.getWidth(), 1);
        assertEquals(28 * dp, open.getHeight(), 1);
        // Two taps on the switch hide and then show rel1 again, so delivery is on when the form is
        // sent.
        click(ship, R.id.img_open);
        assertEquals(View.GONE, ship.rel1.getVisibility());
        click(ship, R.id.img_open);
        assertEquals(View.VISIBLE, ship.rel1.getVisibility());
        // One tap each on three steppers, then submit; the config assertions below pin the result
        // of exactly these taps.
        click(ship, R.id.img_destance_add);
        click(ship, R.id.img_send_remove);
        click(ship, R.id.img_pei_add);
        click(ship, R.id.tv_submit);
        // Submitting sends a request and the screen finishes only once the reply arrives.
        waitUntil(ship::isFinishing);
        JsonObject config = config();
        synchronized (server) {
            assertTrue(config.get("ship_flag").getAsBoolean());
            assertEquals(4, config.get("ship_distance").getAsInt());
            assertEquals(19, config.get("min_cost").getAsDouble(), 0.001);
            assertEquals(6, config.get("ship_cost").getAsDouble(), 0.001);
            // Switching delivery off directly in server state sets up the second half: a new
            // screen must read it as closed.
            config.addProperty("ship_flag", false);
        }

        // Nothing is tapped but submit, so the request must carry the closed state back rather
        // than reopen delivery.
        SetShipActivity closed = openShip();
        assertEquals(View.GONE, closed.rel1.getVisibility());
        click(closed, R.id.tv_submit);
        waitUntil(closed::isFinishing);
        synchronized (server) {
            assertFalse(config.get("ship_flag").getAsBoolean());
        }
    }

    @Test
    public void feedbackNeedsATextAndReachesTheServer() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With the text empty the screen only toasts and sends nothing.
        click(feedback, R.id.tv_submit);
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        feedback.etContent.setText("希望增加夜间配送");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        assertEquals("已反馈", ShadowToast.getTextOfLatestToast());
        // Feedback and cancellation requests land in the same array; type "0" marks a feedback
        // entry, while the cancellation test expects "9".
        synchronized (server) {
            JsonArray all = server.state().getAsJsonArray("feedback");
            JsonObject last = all.get(all.size() - 1).getAsJsonObject();
            assertEquals("0", last.get("type").getAsString());
            assertEquals("希望增加夜间配送", last.get("content").getAsString());
        }
    }

    @Test
    public void cancellationIsSentThenTheTokensGoAndEveryScreenCloses() {
        // Built first so that a settings screen is alive to be closed when the cancellation
        // completes.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CancellationActivity cancellation = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        click(cancellation, R.id.tv_confirm);
        waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            JsonArray all = server.state().getAsJsonArray("feedback");
            assertEquals("9", all.get(all.size() - 1).getAsJsonObject().get("type").getAsString());
        }
        // Right after the reply nothing is closed yet; what follows runs from a delayed step on
        // the main looper.
        assertFalse(settings.isFinishing());
        // Advancing the paused main looper by 1.5 s runs that delayed step, which empties both
        // tokens and finishes the cancellation screen and also the settings screen, which the test
        // never touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("", prefs().getString("TOKEN"));
        assertEquals("", prefs().getString("AUTH_TOKEN"));
        assertTrue(settings.isFinishing());
        assertTrue(cancellation.isFinishing());
    }

    @Test
    public void logoutRemovesTheTokensAndOpensLoginAsANewTask() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout sends no request, so the tokens are cleared and the login screen started within
        // the click itself.
        click(settings, R.id.tv_login_out);
        assertEquals("", prefs().getString("TOKEN"));
        assertEquals("", prefs().getString("AUTH_TOKEN"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Equality, not a mask test, so no flag other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void customerServiceLoadsItsPage() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertEquals("客户服务", service.tvTitle.getText().toString());
        // Read from the WebView's shadow, which keeps the last URL passed to it.
        assertEquals("http://www.shopowner.example/service.html", shadowOf(service.webView).getLastLoadedUrl());
    }

    private SetShipActivity openShip() throws Exception {
        // Fetches the store anew each time the screen is opened.
        return Robolectric.buildActivity(SetShipActivity.class, new Intent().putExtra("storeBean", store())).setup().get();
    }

    /**
     * The test relies on this being the object the server keeps: it reads the same reference again
     * after the second submit without calling config() anew.
     */
    private JsonObject config() {
        synchronized (server) {
            return server.store(ShopServer.OWNER_MOBILE).getAsJsonObject("config");
        }
    }

    static Store.StoreBean store() throws Exception {
        // execute() blocks the test thread; on a failed reply Retrofit's body() is null and this
        // throws, failing the test at once.
        return HttpUtils.getRetrofit().create(ShopApi.class).getStoreInfo(new HashMap<>()).execute().body().getData();
    }

    static PreferenceHelper prefs() {
        // Bound to the Robolectric application context.
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static void click(Activity activity, int id) {
        // Goes through ShopTestHelper.click rather than performClick directly.
        ShopTestHelper.click(activity.findViewById(id));
    }
}
