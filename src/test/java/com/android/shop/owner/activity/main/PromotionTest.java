/*
 * Drives the home screen's four promotion screens through Robolectric against a fresh stub server,
 * with the owner logged in. Each screen holds a ViewPager with one fragment per customer group.
 * list finds a tab's fragment by the tag that FragmentPagerAdapter gives it, advances the main
 * looper past the tab's auto refresh, and waits for the expected row count. promo reads the
 * matching rules from the server's promotions object by group id and kind. Tests list, cancel and
 * add each kind of rule through its add form. Two tests loop over all four screens to cover a tap
 * that lands while a refresh is running and tab views that the pager destroys.
 */
package com.android.shop.owner.activity.main;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.view.MyRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's four promotion screens: one tab per customer group, its rules listed, cancelled and added. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * The four screens that the loop tests run through, in the order they are checked.
     */
    private static final List<Class<? extends FragmentActivity>> SCREENS =
            Arrays.asList(LessActivity.class, DiscountActivity.class, CouponsActivity.class, GiftActivity.class);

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
    public void fullReduceTabsListCancelAndAdd() {
        LessActivity a = open(LessActivity.class);
        // The tab strip's first child holds one view per tab; there are three groups, and the
        // second one is the silver-member tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("银卡会员", ((TextView) tabs.getChildAt(1)).getText().toString());
        // First tab, once it holds its single full-reduce rule.
        ListView list = list(a, 0, 1);
        assertEquals("10.0", text(row(list, 0), R.id.tv_money));
        // Cancelling takes one tap with no confirmation step; the list then empties and shows its
        // tv_no label.
        row(list, 0).findViewById(R.id.tv_cancle).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        // tv_no sits in the list's grandparent, next to the refresh layout that holds the list.
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.tv_no).getVisibility());
        // Group id "1" backs the first tab; its full-reduce array on the server is now empty.
        assertEquals(0, promo("1", "fullreduce").size());

        // Selecting the second tab loads its list, which must reach two rows.
        tabs.getChildAt(1).performClick();
        ListView silver = list(a, 1, 2);

        click(a.findViewById(R.id.img_right));
        Intent next = shadowOf(a).getNextStartedActivity();
        AddLessActivity add = Robolectric.buildActivity(AddLessActivity.class, next).setup().get();
        click(add.findViewById(R.id.tv_submit));
        // Submitting with no amounts is refused with the full-reduce amount prompt.
        assertEquals("请输入满减的费用", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_full)).setText("500");
        ((EditText) add.findViewById(R.id.et_remove)).setText("60");
        ListView groups = add.findViewById(R.id.list_group);
        // Row 1 of the form's group list picks the second group, the same one the silver tab
        // shows.
        row(groups, 1).findViewById(R.id.lin_ordinary).performClick();
        click(add.findViewById(R.id.tv_submit));
        waitUntil(add::isFinishing);
        ((MyRefreshLayout) ((View) silver.getParent()).findViewById(R.id.re_list)).beginRefreshing();
        waitUntil(() -> silver.getAdapter().getCount() == 3);
        // Amounts entered as 500 and 60 come back as doubles and are shown as 500.0 and 60.0.
        assertEquals("消费满500.0减60.0元", text(row(silver, 2), R.id.tv_des));

        // With an empty listGroup extra and the amounts filled, submitting is refused and the user
        // is asked to add a customer group first.
        AddLessActivity none = Robolectric.buildActivity(AddLessActivity.class,
                new Intent().putExtra("listGroup", new ArrayList<>())).setup().get();
        ((EditText) none.findViewById(R.id.et_full)).setText("500");
        ((EditText) none.findViewById(R.id.et_remove)).setText("60");
        click(none.findViewById(R.id.tv_submit));
        assertEquals("请先去添加客户组", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discountsListDeleteAndAdd() {
        DiscountActivity a = open(DiscountActivity.class);
        ListView list = list(a, 0, 1);
        assertEquals("橙汁", text(row(list, 0), R.id.tv_title));
        // tv_new_money shows the discounted price with a ¥ prefix.
        assertEquals("¥6.8", text(row(list, 0), R.id.tv_new_money));
        row(list, 0).findViewById(R.id.tv_cancle).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, promo("1", "discount").size());

        click(a.findViewById(R.id.img_right));
        AddDiscountActivity add = Robolectric.buildActivity(AddDiscountActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView good = add.findViewById(R.id.tv_good);
        // Tapping the good loads the stock and fills in its first good; confirmWheel accepts that
        // choice.
        click(good);
        waitUntil(() -> "可乐".equals(good.getText().toString()));
        confirmWheel();
        TextView type = add.findViewById(R.id.tv_type);
        click(type);
        // The first discount type is filled in and accepted the same way; it is sent as type 0.
        waitUntil(() -> "会员折扣".equals(type.getText().toString()));
        confirmWheel();
        ((EditText) add.findViewById(R.id.et_discount)).setText("9");
        ((EditText) add.findViewById(R.id.et_money)).setText("3.2");
        click(add.findViewById(R.id.tv_submit));
        waitUntil(add::isFinishing);
        // The earlier cancel emptied group 1's discounts, so element 0 is the rule just added.
        JsonObject rule = promo("1", "discount").get(0).getAsJsonObject();
        assertEquals("g1", rule.get("item_id").getAsString());
        // The price typed into et_money is stored as disprice, and g1 is the good picked from the
        // wheel.
        assertEquals(3.2, rule.get("disprice").getAsDouble(), 0);
        assertEquals(0, rule.get("type").getAsInt());
    }

    @Test
    public void couponsListCancelAndAdd() {
        CouponsActivity a = open(CouponsActivity.class);
        ListView list = list(a, 0, 1);
        assertEquals("5.0", text(row(list, 0), R.id.tv_money));
        row(list, 0).findViewById(R.id.tv_cancle).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, promo("1", "coupon").size());

        click(a.findViewById(R.id.img_right));
        AddCouponsActivity add = Robolectric.buildActivity(AddCouponsActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_coupon_money)).setText("10");
        ((EditText) add.findViewById(R.id.et_full_money)).setText("100");
        ((EditText) add.findViewById(R.id.et_day)).setText("7");
        click(add.findViewById(R.id.tv_submit));
        waitUntil(add::isFinishing);
        JsonObject coupon = promo("1", "coupon").get(0).getAsJsonObject();
        // Coupon amount, minimum spend and validity days come from the three fields in that order
        // of entry.
        assertEquals(10, coupon.get("amount").getAsDouble(), 0);
        assertEquals(100, coupon.get("min_cost").getAsDouble(), 0);
        assertEquals(7, coupon.get("validate").getAsInt());
    }

    @Test
    public void buyGiftsListDeleteAndAdd() {
        GiftActivity a = open(GiftActivity.class);
        ListView list = list(a, 0, 1);
        assertEquals("可乐", text(row(list, 0), R.id.tv_title));
        // tv_discount shows the gift text of the rule.
        assertEquals("赠纸巾一包", text(row(list, 0), R.id.tv_discount));
        row(list, 0).findViewById(R.id.tv_cancle).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, promo("1", "buygift").size());

        click(a.findViewById(R.id.img_right));
        AddGiftActivity add = Robolectric.buildActivity(AddGiftActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView good = add.findViewById(R.id.tv_good);
        // Waits for the dialog shown while the form opens to close before the good is tapped.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(good);
        waitUntil(() -> "可乐".equals(good.getText().toString()));
        confirmWheel();
        ((EditText) add.findViewById(R.id.tv_type)).setText("毛巾");
        click(add.findViewById(R.id.tv_submit));
        waitUntil(add::isFinishing);
        JsonObject rule = promo("1", "buygift").get(0).getAsJsonObject();
        assertEquals("g1", rule.get("item_id").getAsString());
        assertEquals("毛巾", rule.get("gift").getAsString());
    }

    /** A pull-down refresh on a tab with rows, then a tap on the list before the reply: the list was told its rows went. */
    @Test
    public void refreshThenTapBeforeTheReply() {
        for (Class<? extends FragmentActivity> screen : SCREENS) {
            // Each screen's first tab is loaded with its one row before the refresh starts.
            ListView list = list(open(screen), 0, 1);
            ((MyRefreshLayout) ((View) list.getParent()).findViewById(R.id.re_list)).beginRefreshing();
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same time and place form a tap on the list while the refresh
            // reply is still pending.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // After the looper has advanced, the list must end up with its single row back.
            waitUntil(() -> list.getAdapter().getCount() == 1);
        }
    }

    /**
     * With one page kept on each side, the pager destroys the third tab's view: it shows again with its list empty,
     * and a refresh's reply that comes after its view is destroyed once more is dropped.
     */
    @Test
    public void tabsWhoseViewThePagerDestroyed() {
        for (Class<? extends FragmentActivity> screen : SCREENS) {
            FragmentActivity a = open(screen);
            list(a, 0, 1);
            ViewPager pager = a.findViewById(R.id.pager);
            // With a limit of 1, showing item 0 keeps only items 0 and 1, so page 2's view is
            // destroyed when the pager leaves it.
            pager.setOffscreenPageLimit(1);
            // Jumping straight to item 2 without animation creates its view; the wait below
            // confirms the list shows empty.
            pager.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitUntil(() -> page(a, 2).findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
            ((MyRefreshLayout) page(a, 2).findViewById(R.id.re_list)).beginRefreshing();
            // Moving back to item 0 destroys page 2's view while its refresh is still running.
            pager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Waits at least one second of real time so the refresh reply can arrive while page 2
            // has no view.
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
            pager.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // When page 2's view is created again, its list is empty and tv_no is showing.
            waitUntil(() -> page(a, 2).findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
        }
    }

    /** With no goods in stock the discount's goods picker asks the server once and leaves no loading. */
    @Test
    public void discountGoodsPickerWithNoGoods() {
        synchronized (server) {
            // JsonObject.add replaces the owner's stock with an empty array.
            server.store(ShopServer.OWNER_MOBILE).add("stock", new JsonArray());
        }
        AddDiscountActivity add = Robolectric.buildActivity(AddDiscountActivity.class,
                new Intent().putExtra("listGroup", new ArrayList<>())).setup().get();
        click(add.findViewById(R.id.tv_good));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Exactly one dialog has been shown, so the empty answer led to a single load and no
        // repeated loading dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Opens the screen and waits for its group tabs. */
    private <T extends FragmentActivity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        ViewPager pager = a.findViewById(R.id.pager);
        // Waits until the pager has its adapter, so the tab fragments can be looked up.
        waitUntil(() -> pager.getAdapter() != null);
        return a;
    }

    /** The list of the tab at position, once the tab's auto refresh (200 ms after it shows) has loaded rows. */
    private static ListView list(FragmentActivity a, int position, int rows) {
        // FragmentPagerAdapter tags each fragment with "android:switcher:", the pager's id and the
        // position; findFragmentByTag returns null if that tab was never created.
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
        ListView list = page.findViewById(R.id.listView);
        // Advancing the main looper 500 ms moves it past the tab's 200 ms auto refresh, so the
        // load request is actually sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Polls until the adapter holds exactly rows items; a different final count makes the wait
        // go on.
        waitUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static View page(FragmentActivity a, int position) {
        // Looks up the same tagged fragment as list but returns its current view without waiting
        // for anything.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static void confirmWheel() {
        // The latest popup window is the wheel picker that was just opened; tv_confirm accepts the
        // item it shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
    }

    private JsonArray promo(String group, String kind) {
        // Returns the live rule array for the group and kind, read under the server lock; the
        // caller reads it after the lock is released.
        synchronized (server) {
            JsonObject all = server.store(ShopServer.OWNER_MOBILE).getAsJsonObject("promotions");
            return all.getAsJsonObject(group).getAsJsonArray(kind);
        }
    }

    /** A tap on a view bound with a debounced listener, which takes taps again once the main looper has run. */

    private static View row(ListView list, int i) {
        // Builds a new row view for position i with no view to recycle, so it shows the adapter's
        // current data.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        // Reads the text of the TextView with the given id inside v.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
