/*
 * Exercises the orders screen under Robolectric against a stub shop server: the tab counts, the
 * five sub-lists and the closed list, the row actions, paging, and the details screen. setUp
 * builds OrderActivity through a kept controller so tests can also drive its lifecycle. Fragments
 * are found by type across nested fragment managers, lists are read once they reach an expected
 * row count, and rows are built through the adapter so their buttons can be tapped. Later tests
 * check that replies arriving late, double taps, refreshes while scrolling and pages rebuilt by
 * the pager all leave the lists consistent, with repliesHandled draining the OkHttp dispatcher.
 */
package com.android.shop.owner.activity.order;

import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.fragment.order.CancleOrderFragment;
import com.android.shop.owner.fragment.order.CompleteOrderFragment;
import com.android.shop.owner.fragment.order.DfhFragment;
import com.android.shop.owner.fragment.order.DjdFragment;
import com.android.shop.owner.fragment.order.OngoingFragment;
import com.android.shop.owner.fragment.order.QxFragment;
import com.android.shop.owner.fragment.order.YfhFragment;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixlevan.utils.library.network.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The orders tab (OrderActivity), its lists and row actions, and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private ShopServer server;
    /**
     * Kept so a test can pause, resume or destroy the activity; setup() takes it through create,
     * start and resume, which send the first list and count requests.
     */
    private ActivityController<OrderActivity> controller;
    private OrderActivity orders;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        controller = Robolectric.buildActivity(OrderActivity.class).setup();
        orders = controller.get();
    }

    @Test
    public void tabsShowCountsAndSwitchSubLists() {
        // The tab bar's first child holds one view per tab, in the order ongoing, completed,
        // closed.
        LinearLayout strip = (LinearLayout) orders.tabs.getChildAt(0);
        assertEquals("进行中", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("已完成", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("已关闭", ((TextView) strip.getChildAt(2)).getText().toString());
        // The other counts are asserted right after without waiting, so they must be filled by the
        // time this one is.
        waitUntil(() -> "2".equals(text(R.id.tv_qx_num)));
        assertEquals("3", text(R.id.tv_djd_num));
        assertEquals("2", text(R.id.tv_dfh_num));
        assertEquals("3", text(R.id.tv_yfh_num));
        // The to-accept page is the one shown first, with 3 orders.
        loaded(DjdFragment.class, 3);
        orders.findViewById(R.id.lin_dfh).performClick();
        loaded(DfhFragment.class, 2);
        // The chosen sub-tab is drawn in color_F7533D.
        assertEquals(orders.getResources().getColor(R.color.color_F7533D),
                ((TextView) orders.findViewById(R.id.tv_dfh)).getCurrentTextColor());
    }

    @Test
    public void acceptFromListRemovesRowAndReloadsCounts() {
        ListView list = loaded(DjdFragment.class, 3);
        row(list, 0).findViewById(R.id.tv_play1).performClick(); // o103, the latest
        // Waits on both the row leaving and the count reloading, since each follows the reply.
        waitUntil(() -> list.getAdapter().getCount() == 2 && "2".equals(text(R.id.tv_djd_num)));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, code("o103"));
        // The accepted order moves on to the to-ship count, from 2 to 3.
        assertEquals("3", text(R.id.tv_dfh_num));
    }

    @Test
    public void cancelFromListNeedsAReason() {
        ListView list = loaded(DjdFragment.class, 3);
        row(list, 0).findViewById(R.id.tv_play2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the reason empty the dialog only toasts and sends nothing.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("缺货");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, code("o103"));
        // The typed reason reaches the order as cancel_desc.
        assertEquals("缺货", server.order("o103").get("cancel_desc").getAsString());
    }

    @Test
    public void shipThenCompleteFromLists() {
        orders.findViewById(R.id.lin_dfh).performClick();
        ListView toShip = loaded(DfhFragment.class, 2);
        row(toShip, 0).findViewById(R.id.tv_play).performClick(); // o105
        waitUntil(() -> toShip.getAdapter().getCount() == 1);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, code("o105"));
        orders.findViewById(R.id.lin_yfh).performClick();
        // The shipped page now holds 4: its own 3 plus o105 just shipped.
        ListView shipped = loaded(YfhFragment.class, 4);
        row(shipped, 0).findViewById(R.id.tv_play).performClick(); // o108
        waitUntil(() -> shipped.getAdapter().getCount() == 3);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, code("o108"));
    }

    @Test
    public void refundAfterConfirm() {
        orders.findViewById(R.id.lin_qx).performClick();
        ListView list = loaded(QxFragment.class, 2);
        // A refund first asks for confirmation in a dialog.
        row(list, 0).findViewById(R.id.tv_refund).performClick(); // o110
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退款吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, code("o110"));
    }

    @Test
    public void completedPagesByTwentyAfterRefreshTooAndEmptyClosedShowsNotice() {
        LinearLayout strip = (LinearLayout) orders.tabs.getChildAt(0);
        strip.getChildAt(1).performClick();
        // The completed orders come 20 to a page; 23 in all means one pull up adds the last 3.
        ListView done = loaded(CompleteOrderFragment.class, 20);
        pullUp(done);
        waitUntil(() -> done.getAdapter().getCount() == 23);
        // After the refresh the list holds 20 again rather than 43, so a refresh replaces the rows
        // instead of appending.
        pullDown(done); // a refresh shows the first page, and pulling up loads the rest again
        waitUntil(() -> done.getAdapter().getCount() == 20);
        pullUp(done);
        waitUntil(() -> done.getAdapter().getCount() == 23);
        JsonArray all = server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("orders");
        // Edits the server's orders in place so the closed page gets no rows.
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) { // no closed order (6, 7) left
            int code = it.next().getAsJsonObject().getAsJsonObject("stated").get("code").getAsInt();
            if (code == 6 || code == 7) it.remove();
        }
        strip.getChildAt(2).performClick();
        TextView none = fragment(CancleOrderFragment.class).getView().findViewById(R.id.tv_no);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailsShowTheOrderAndAcceptReloadsTheList() {
        ListView list = loaded(DjdFragment.class, 3);
        // The details screen is started for a result, which is read back below to deliver the
        // result by hand.
        list.performItemClick(row(list, 0), 0, 0); // o103
        ShadowActivity.IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, request.intent).setup().get();
        waitUntil(() -> "待接单".equals(text(details, R.id.tv_status)));
        assertEquals("线下支付", text(details, R.id.tv_pay_type));
        assertEquals("配送", text(details, R.id.tv_get_type));
        assertEquals(2, ((ListView) details.findViewById(R.id.listView)).getAdapter().getCount());
        // The total shows "¥" followed by the double as Java prints it.
        assertEquals("¥" + server.order("o103").get("pay_amount").getAsDouble(), text(details, R.id.tv_total_amount));
        details.findViewById(R.id.tv_cancle_order).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        assertNotNull(reason.findViewById(R.id.et_content));
        // Dismissing the reason dialog must leave the order as it was, still offering to accept.
        reason.findViewById(R.id.tv_cancle).performClick();
        waitUntil(() -> true);
        assertEquals("接单", text(details, R.id.tv_play));
        details.findViewById(R.id.tv_play).performClick();
        waitUntil(details::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, code("o103"));
        // Hands the details screen's result code back to the orders screen, whose list then
        // reloads without o103.
        shadowOf(orders).receiveResult(request.intent, shadowOf(details).getResultCode(), null);
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void repliesArrivingAfterTheScreenIsGoneAreDropped() {
        // Dragging down refreshes each of the six lists, and pause with resume asks for the counts
        // again, so several requests are in flight.
        for (ListView list : allLists()) drag(list, 100, 400); // each list refreshes
        controller.pause().resume(); // and the counts reload
        // Destroyed before any reply; repliesHandled then lets every reply arrive, and the test
        // passes only if none of them fails against the gone screen.
        controller.pause().stop().destroy(); // the owner leaves before any reply
        repliesHandled();
    }

    @Test
    public void aRefreshWithRowsShownKeepsEachListConsistent() {
        for (ListView list : allLists()) {
            int rows = list.getAdapter().getCount();
            pullDown(list);
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f); // scrolls before the reply
            // A ListView throws if its adapter's count changes without a notification and it then
            // lays out, so the list and its adapter must agree at every step.
            assertEquals(list.getAdapter().getCount(), list.getCount());
            waitUntil(() -> list.getAdapter().getCount() == rows);
        }
    }

    @Test
    public void twoQuickTapsRemoveBothTappedOrders() {
        // Only the first four lists are used; actions gives the button tapped on each, in the same
        // order.
        List<ListView> lists = allLists(); // to accept, to ship, shipped, refunds
        int[] actions = {R.id.tv_play1, R.id.tv_play, R.id.tv_play, R.id.tv_refund};
        for (int i = 0; i < actions.length; i++) {
            ListView list = lists.get(i);
            int rows = list.getAdapter().getCount();
            // Both taps go out before either reply, so rows - 2 proves both orders left, for
            // example 3 to 1 on the to-accept list.
            for (int position = 0; position < 2; position++) { // the second before the first reply
                row(list, position).findViewById(actions[i]).performClick();
                // Each refund tap opens its own confirm dialog, which must be confirmed for a
                // request to go out.
                if (actions[i] == R.id.tv_refund) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            }
            repliesHandled();
            assertEquals(rows - 2, list.getAdapter().getCount());
        }
    }

    @Test
    public void aPageShownAgainBeforeItsViewIsBackLoadsOnceItIs() {
        // Pages not yet shown have sent no request, so their lists start empty.
        for (Class<? extends Fragment> page : Arrays.asList(DfhFragment.class, YfhFragment.class, QxFragment.class,
                CompleteOrderFragment.class, CancleOrderFragment.class)) { // not shown yet, so empty
            Fragment f = fragment(page);
            FragmentManager manager = f.getFragmentManager();
            manager.beginTransaction().detach(f).commitNow(); // as a pager drops a page out of reach,
            f.setUserVisibleHint(true); // then shows it again before its view is back
            // Once attached again the page must load, though the visible hint came while it had no
            // view.
            manager.beginTransaction().attach(f).commitNow();
            ListView list = f.getView().findViewById(R.id.listView);
            waitUntil(() -> list.getAdapter().getCount() > 0);
        }
    }

    @Test
    public void ongoingTabWithItsViewRebuiltShowsItsPagesAndHighlightsTaps() {
        loaded(DjdFragment.class, 3);
        Fragment ongoing = fragment(OngoingFragment.class);
        FragmentManager manager = orders.getSupportFragmentManager();
        // Detaching and attaching rebuilds the ongoing tab's view and its inner pager.
        manager.beginTransaction().detach(ongoing).commitNow(); // as the pager does with a page out of reach
        manager.beginTransaction().attach(ongoing).commitNow();
        ShopTestHelper.click(orders.findViewById(R.id.lin_dfh));
        assertEquals(orders.getResources().getColor(R.color.color_F7533D),
                ((TextView) orders.findViewById(R.id.tv_dfh)).getCurrentTextColor());
        // The to-ship page must sit in the pager now on screen, not the one from before the
        // rebuild.
        assertSame(orders.findViewById(R.id.viewPager), fragment(DfhFragment.class).getView().getParent());
        loaded(DfhFragment.class, 2);
    }

    private String text(int id) {
        return text(orders, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the order's status code straight from the server state.
     */
    private int code(String orderId) {
        return server.order(orderId).getAsJsonObject("stated").get("code").getAsInt();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        T found = fragment(orders.getSupportFragmentManager(), type);
        // Fails with the missing type named instead of returning null.
        if (found == null) throw new AssertionError(type + " not shown");
        return found;
    }

    /** The fragment of that type in the manager, or among its fragments' own fragments. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth first, each fragment before its children, and the first match wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Shows the six lists in turn, each once loaded: to accept, to ship, shipped, refunds, completed, closed. */
    private List<ListView> allLists() {
        // Each tap is followed by waiting for that page to load, so all six lists are filled on
        // return; shipped has 3 and closed 4 here.
        LinearLayout strip = (LinearLayout) orders.tabs.getChildAt(0);
        List<ListView> lists = new ArrayList<>();
        lists.add(loaded(DjdFragment.class, 3));
        ShopTestHelper.click(orders.findViewById(R.id.lin_dfh));
        lists.add(loaded(DfhFragment.class, 2));
        ShopTestHelper.click(orders.findViewById(R.id.lin_yfh));
        lists.add(loaded(YfhFragment.class, 3));
        ShopTestHelper.click(orders.findViewById(R.id.lin_qx));
        lists.add(loaded(QxFragment.class, 2));
        strip.getChildAt(1).performClick();
        lists.add(loaded(CompleteOrderFragment.class, 20));
        strip.getChildAt(2).performClick();
        lists.add(loaded(CancleOrderFragment.class, 4));
        return lists;
    }

    /** Runs the main looper until every request sent so far is answered and its reply handled. */
    private static void repliesHandled() {
        // Retrofit's call factory is the OkHttpClient; its dispatcher counts calls still running
        // or waiting.
        Dispatcher calls = ((OkHttpClient) HttpUtils.getRetrofit().callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Replies post their handling to the main looper, so it is idled once all calls are done;
        // a request sent from that handling is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of that page once it shows the given number of rows. */
    private ListView loaded(Class<? extends Fragment> page, int rows) {
        // The page must already have its view, or this throws.
        ListView list = fragment(page).getView().findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view through the adapter with no view to reuse, not the child on
        // screen, so taps on it reach the adapter's own listeners.
        return list.getAdapter().getView(position, null, list);
    }

    /** Scrolls to the end and drags the list up, the load-more gesture. */
    private static void pullUp(ListView list) {
        // Selects the last row and waits until the list can't scroll further down, so the drag
        // below is taken as a pull past the end.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(list, 400, 100);
    }

    /** Scrolls to the top and drags the list down, the refresh gesture. */
    private static void pullDown(ListView list) {
        // The same at the top, so the drag below is taken as a pull to refresh.
        list.setSelection(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        drag(list, 100, 400);
    }

    private static void drag(ListView list, float fromY, float toY) {
        // Touches go to the list's parent, the layout that watches for the pull gestures.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // DOWN, one MOVE 50 ms later and UP at 100 ms, all at x 100, so the whole distance is
        // covered in a single move.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
