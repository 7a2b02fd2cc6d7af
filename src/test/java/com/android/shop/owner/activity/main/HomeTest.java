/*
 * Drives the tab host and the owner's home screen through Robolectric against a fresh stub server,
 * with the owner logged in. The tab test installs empty pass-through shadows and a changed feature
 * flag so that the framework's TabHost and ActivityGroup start the tab activities themselves; the
 * original flag is restored in finally. The home tests wait in openHome until the store has
 * loaded. They compare the screen with the server's own answers, fetched through the same Retrofit
 * API, and then check the store's open and close sheet, the share card and its QR code (decoded
 * with ZXing), and the commission notice.
 */
package com.android.shop.owner.activity.main;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.activity.customer.CustomerActivity;
import com.android.shop.owner.activity.order.OrderActivity;
import com.android.shop.owner.activity.order.ScanActivity;
import com.android.shop.owner.view.CommissionDialog;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixlevan.utils.library.api.ShopApi;
import com.ixlevan.utils.library.bean.Statistical;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.network.HttpUtils;
import com.ixlevan.utils.library.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

/** The tabs and the home screen: the store, its chart, opening and closing it, sharing it, the commission notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A new server for each test, created in setUp.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class, RealActivityGroup.class, RealTabActivity.class})
    public void tabsShowHomeAndSwitchToOrdersAndCustomers() {
        // The current FEATURE_FLAGS is saved and wrapped in a fake with
        // FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT switched off. The fake is installed for this
        // test only; the finally block puts the saved flags back so that later tests see them
        // unchanged.
        FeatureFlags saved = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(saved);
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        try {
            TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
            // The first tab is the home screen, before any tab has been tapped.
            assertTrue(tabs.getCurrentActivity() instanceof MainActivity);
            Class<?>[] screens = {MainActivity.class, OrderActivity.class, CustomerActivity.class};
            String[] labels = {"首页", "订单", "客户"};
            // For each of the three tabs, the label is checked, the tab is tapped, and the current
            // child activity must be the matching screen.
            for (int i = 0; i < 3; i++) {
                View tab = tabs.getTabHost().getTabWidget().getChildTabViewAt(i);
                assertEquals(labels[i], ((TextView) tab.findViewById(android.R.id.title)).getText().toString());
                click(tab);
                assertTrue(screens[i].isInstance(tabs.getCurrentActivity()));
            }
            // a tab's screen asks for the camera through the tabs, and their answer reaches it: the scanner opens
            tabs.getTabHost().setCurrentTab(1);
            tabs.getCurrentActivity().findViewById(R.id.img_scan).performClick();
            // The permission request is recorded on the TabActivity, not on the child screen, so
            // its shadow supplies the request intent and receives the answer.
            ShadowActivity asker = Shadow.extract(tabs);
            Intent request = asker.getNextStartedActivity();
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(tabs.getApplication()).grantPermissions(names);
            // A new int array holds only zeros, which equals PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            asker.receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
            // The scanner is started through the application, and its started intent is read from
            // the application's shadow.
            assertEquals(ScanActivity.class.getName(),
                    shadowOf(tabs.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", saved);
        }
    }

    @Test
    public void homeShowsTheStoreAndTheSalesChartFromTheServer() throws Exception {
        MainActivity home = openHome();
        // Waits until the chart's bottom axis has been set, which shows that the statistics have
        // been applied to the chart.
        waitUntil(() -> home.viewOrder.getLineChartData().getAxisXBottom() != null);
        // The expected values are taken from the same API calls the screen makes, not typed into
        // the test.
        ShopApi api = HttpUtils.getRetrofit().create(ShopApi.class);
        Store.StoreBean store = api.getStoreInfo(new HashMap<>()).execute().body().getData();
        assertEquals("便民小店", home.tvName.getText().toString());
        assertEquals("98分", home.tvScore.getText().toString());
        assertEquals("北京市朝阳区建国路88号", home.tvAddress.getText().toString());
        assertEquals("起送20元，配送5元", home.tvDistribution.getText().toString());
        assertEquals("1000.00", home.tvBalance.getText().toString());
        assertEquals("5000.00", home.tvGold.getText().toString());
        // The earnings fields must match AppUtils.format with 2 digits applied to the server's
        // sale amounts.
        assertEquals(AppUtils.format(store.getStatistics().getDay_sale_amount(), 2), home.tvEarnings.getText().toString());
        assertEquals(AppUtils.format(store.getStatistics().getTotal_sale_amount(), 2), home.tvTotalEarnings.getText().toString());

        List<Statistical.ListBean> days = api.getStoreStatistics(new HashMap<>()).execute().body().getData();
        List<PointValue> points = home.viewOrder.getLineChartData().getLines().get(0).getValues();
        List<AxisValue> labels = home.viewOrder.getLineChartData().getAxisXBottom().getValues();
        // More than one day is needed so that the index-by-index loop actually checks order, not
        // just a single point.
        assertTrue(days.size() > 1);
        assertEquals(days.size(), points.size());
        for (int i = 0; i < days.size(); i++) {
            // Point i's y value is day i's amount and axis label i is day i's period, so the chart
            // keeps the server's order.
            assertEquals(days.get(i).getAmount(), points.get(i).getY(), 0.001);
            assertEquals(days.get(i).getPeriod(), new String(labels.get(i).getLabelAsChars()));
        }
    }

    @Test
    public void theStoreClosesAndOpensThroughTheConfirmSheet() {
        MainActivity home = openHome();
        // The live store object is read under the server lock each round, after the screen's
        // request has changed it.
        JsonObject store = server.store(ShopServer.OWNER_MOBILE);
        for (String title : new String[]{"确定关闭店铺吗？", "确定打开店铺吗？"}) {
            // The first round closes the store, so stated becomes false; the second round opens
            // it, so stated becomes true.
            boolean open = title.contains("打开");
            click(home.imgOpen);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(title, ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
            click(sheet.findViewById(R.id.tv_confirm));
            int icon = open ? R.mipmap.home_btn_open : R.mipmap.home_btn_close;
            // getCreatedFromResId shows which mipmap the button now displays, and the wait lasts
            // until the server's reply has swapped it.
            waitUntil(() -> shadowOf(home.imgOpen.getDrawable()).getCreatedFromResId() == icon);
            synchronized (server) {
                assertEquals(open, store.get("stated").getAsBoolean());
            }
        }
    }

    @Test
    public void shareShowsTheCardWithItsQrCodeAndToastsTheResult() throws Exception {
        MainActivity home = openHome();
        click(home.findViewById(R.id.tv_share));
        // The share card is the latest popup window opened by the tap on tv_share.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = popup.getContentView();
        assertEquals("便民小店", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3公里内起送20元，配送5元", ((TextView) card.findViewById(R.id.tv_des)).getText().toString());
        // The QR image is read as a bitmap from the card's ImageView and its ARGB pixels are
        // copied into an array.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_qcord)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer reduces the pixels' luminance to black and white for QRCodeReader, whose
        // decoded text must be the store's share link.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://shop.example/s/s1", new QRCodeReader().decode(image).getText());

        // Choosing the share target shows the success toast and dismisses the card.
        click(card.findViewById(R.id.tv_wx));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void theCommissionNoticeShowsUntilItIsClosed() {
        // The screen is built without waiting for the store, because the notice is shown while it
        // starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CommissionDialog && notice.isShowing());
        click(notice.findViewById(R.id.tv_confirm));
        assertFalse(notice.isShowing());
        // After a pause and resume the latest dialog is still the same instance, so resuming does
        // not create a new notice.
        controller.pause().resume();
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    /** The home screen once store/info has answered. */
    private MainActivity openHome() {
        // Returns only after the store reply has set home.store; the tests then read the screen's
        // fields directly.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> home.store != null);
        return home;
    }


    // Pass-through shadows: the real TabHost and LocalActivityManager start the tabs' activities.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * Pass-through shadow for TabSpec, so the framework's own TabSpec code runs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Extends ShadowActivity because ActivityGroup is an Activity; leaves the group's own methods
     * to the framework.
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /**
     * Extends RealActivityGroup to follow the framework, where TabActivity extends ActivityGroup.
     */
    @Implements(android.app.TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }
}
