/*
 * Drives the customer screens against the stub server: setUp starts a fresh seeded server, logs
 * the owner in and opens the customer list, waiting for its six seeded rows. Each test then acts
 * through views, helper taps and looper idling, and checks both the UI and the server's live
 * customer objects. Robolectric does not start activities on its own, so next pops the recorded
 * intent and the test builds the target activity itself.
 */
package com.android.shop.owner.activity.customer;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.order.ScanActivity;
import com.android.shop.owner.utils.pinyin.SideBar;
import com.android.shop.owner.view.CycleWheelView;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customers tab (CustomerActivity) and the group, details, coupon, top-up and add screens behind it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private ShopServer server;
    /**
     * Kept so tests can pause and resume the list, which makes it load again.
     */
    private ActivityController<CustomerActivity> controller;
    private CustomerActivity customers;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        controller = Robolectric.buildActivity(CustomerActivity.class).setup();
        customers = controller.get();
        // The list fills only after the server's reply is handled on the main looper, so the count
        // is polled rather than read at once.
        waitUntil(() -> customers.listView.getAdapter().getCount() == 6);
    }

    @Test
    public void listsEveryCustomerByPinyinAndFilters() {
        // Rows are sorted by the pinyin of the remark: L, S, W, then three rows under Z.
        assertEquals(Arrays.asList("李四", "孙七", "王五", "张三", "赵六", "周八"), names(customers.listView));
        assertEquals("L", ((TextView) row(customers.listView, 0).findViewById(R.id.tv_letter)).getText().toString());
        // Only the first row of a letter shows the letter header: row 0 shows L, while row 4, the
        // second Z row after row 3, hides it.
        assertEquals(View.GONE, row(customers.listView, 4).findViewById(R.id.tv_letter).getVisibility());
        // Typing into etKeys filters the list at once: zh keeps only the three Z rows, and a
        // single character keeps the one remark holding it.
        customers.etKeys.setText("zh");
        assertEquals(Arrays.asList("张三", "赵六", "周八"), names(customers.listView));
        customers.etKeys.setText("王");
        assertEquals(Arrays.asList("王五"), names(customers.listView));
    }

    @Test
    public void groupPickerAddsAGroupAndOpensOne() {
        ListView groups = groupPicker();
        assertEquals(3, groups.getAdapter().getCount());
        // The add-group entry opens a dialog; confirming with no name is refused with a toast
        // before anything is sent.
        popup().getContentView().findViewById(R.id.tv_add_group).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_name)).setText("黑卡会员");
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opened again so the popup lists the groups as loaded after the add: the three seeded
        // ones plus the new one at index 3.
        groups = groupPicker();
        assertEquals(4, groups.getAdapter().getCount());
        assertEquals("黑卡会员", groups.getAdapter().getItem(3));

        // Tapping the first group, group 1, starts the search screen for that group, which shows
        // its two customers.
        groups.performItemClick(null, 0, 0);
        SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class, next(customers))
                .setup().get();
        assertEquals("普通会员", search.tvTitle.getText().toString());
        waitUntil(() -> search.listView.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("李四", "张三"), names(search.listView));
    }

    @Test
    public void detailsSaveRemarkAndGroup() {
        CustomerDetailsActivity details = open("王五");
        waitUntil(() -> "银卡会员".equals(details.tvType.getText().toString()));
        // A remark of a single space is refused like an empty one.
        details.tvName.setText(" ");
        click(details.findViewById(R.id.tv_submit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        details.tvName.setText("王五哥");
        click(details.tvType);
        // Wheel index 2 is the third group, which the server then stores as group 3.
        turnWheel(2);
        assertEquals("金卡会员", details.tvType.getText().toString());
        click(details.findViewById(R.id.tv_submit));
        // The screen finishes only after the save reply, so server state is read after this wait.
        waitUntil(details::isFinishing);
        JsonObject customer = customer("c1003");
        assertEquals("王五哥", customer.get("remark").getAsString());
        assertEquals(3, customer.get("group").getAsInt());
    }

    @Test
    public void detailsWithNoMatchingGroupAskForOneBeforeSaving() {
        // Edits of the server's live tree are made while holding the server object's lock.
        synchronized (server) {
            // Index 1 removes the second seeded group, the one this customer belongs to, so the
            // details screen finds no group to show.
            server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("groups").remove(1);
        }
        CustomerDetailsActivity details = open("王五");
        // Waits for the loading dialog to close, meaning the details reply has been handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        details.tvName.setText("王五哥");
        click(details.findViewById(R.id.tv_submit));
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        // The remark on the server is unchanged, so the refused save sent nothing.
        assertEquals("王五", customer("c1003").get("remark").getAsString());
    }

    @Test
    public void sendCouponsChecksInOrderThenGives() {
        CustomerDetailsActivity details = open("张三");
        click(details.findViewById(R.id.tv_send));
        SendCouponsActivity send = Robolectric.buildActivity(SendCouponsActivity.class, next(details)).setup().get();
        assertEquals("张三", send.tvName.getText().toString());
        View submit = send.findViewById(R.id.tv_submit);
        // Each tap meets the first empty field in order: amount, minimum spend, expiry date,
        // count.
        click(submit);
        assertEquals("请输入优惠金额", ShadowToast.getTextOfLatestToast());
        send.etCouponMoney.setText("5");
        click(submit);
        assertEquals("请输入使用限额", ShadowToast.getTextOfLatestToast());
        send.etFullMoney.setText("50");
        click(submit);
        assertEquals("请输入有效期", ShadowToast.getTextOfLatestToast());
        click(send.tvTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2030, 0, 31 is the 31st of January, shown as
        // 2030-01-31.
        picker.updateDate(2030, 0, 31);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2030-01-31", send.tvTime.getText().toString());
        click(submit);
        assertEquals("请输入赠送数量", ShadowToast.getTextOfLatestToast());
        send.etNum.setText("2");
        click(submit);
        waitUntil(send::isFinishing);
        // The first coupon of c1001 must carry the entered values: limit 50, amount 5, the picked
        // date and count 2.
        JsonObject coupon = customer("c1001").getAsJsonArray("coupons").get(0).getAsJsonObject();
        assertEquals(50, coupon.get("min_cost").getAsDouble(), 0);
        assertEquals(5, coupon.get("amount").getAsDouble(), 0);
        assertEquals("2030-01-31", coupon.get("date").getAsString());
        assertEquals(2, coupon.get("count").getAsInt());
    }

    @Test
    public void topUpGrowsTheBalance() {
        CustomerDetailsActivity details = open("张三");
        click(details.findViewById(R.id.tv_change));
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, next(details)).setup().get();
        assertEquals("张三", change.tvName.getText().toString());
        // The seeded balance of 50 is shown as ¥50.0; topping up 30 must leave 80 on the server.
        assertEquals("¥50.0", change.tvBalance.getText().toString());
        click(change.findViewById(R.id.tv_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        change.etMoney.setText("30");
        click(change.findViewById(R.id.tv_submit));
        waitUntil(change::isFinishing);
        assertEquals(80, customer("c1001").get("balance").getAsDouble(), 0);
    }

    @Test
    public void scannedUserBecomesACustomer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(customers.findViewById(R.id.img_add));
        Intent scan = next(customers);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("type", 0));
        // what ScanActivity starts for a decoded user code (type 1)
        Intent intent = new Intent(customers, AddCustomerActivity.class).putExtra("userId", "c2001");
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, intent).setup().get();
        // The add form starts on the first group once the group list has loaded.
        waitUntil(() -> "普通会员".equals(add.tvType.getText().toString()));
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        add.tvName.setText("钱九");
        click(add.tvType);
        // Index 1 picks the second group, stored as group 2.
        turnWheel(1);
        click(add.findViewById(R.id.tv_submit));
        waitUntil(add::isFinishing);
        assertEquals(2, customer("c2001").get("group").getAsInt());
        // Pausing and resuming the list loads it again from the server, bringing the count from 6
        // to 7.
        controller.pause().resume();
        waitUntil(() -> customers.listView.getAdapter().getCount() == 7);
        // The new remark sorts under Q, between the L row and the S row, so it lands at index 1.
        assertEquals("钱九", names(customers.listView).get(1));
    }

    @Test
    public void letterBarBringsTheLettersFirstCustomerToTheTop() {
        // The array is the server's live one, so added customers appear in the next list load.
        JsonArray all = server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("customers");
        for (int i = 0; i < 10; i++) { // under "#", below the Z rows, so that 张三 can come to the top
            JsonObject customer = new JsonObject();
            customer.addProperty("user_id", "c300" + i);
            customer.addProperty("remark", String.valueOf(i));
            customer.addProperty("group", 1);
            all.add(customer);
        }
        controller.pause().resume();
        waitUntil(() -> customers.listView.getAdapter().getCount() == 16);
        SideBar bar = customers.sidrbar;
        // x is the bar's middle; the bar is taken as 27 equal letter slots, and 25.5/27 of its
        // height is the middle of slot 25, the Z slot. getLeft and getTop are relative to the
        // parent, which is why the events go to the parent.
        float x = bar.getLeft() + bar.getWidth() / 2f, y = bar.getTop() + bar.getHeight() * 25.5f / 27; // Z
        ViewGroup frame = (ViewGroup) bar.getParent();
        long t = SystemClock.uptimeMillis();
        // Dispatching through the parent lets normal touch routing deliver the down and the up to
        // the bar at that point.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The first Z row is index 3, after the L, S and W rows; the ten rows under # below keep
        // the list long enough for it to scroll to the top.
        waitUntil(() -> customers.listView.getFirstVisiblePosition() == 3);
        assertEquals("张三", names(customers.listView).get(3));
        // No activity was started, so the touch reached the bar rather than a row.
        assertNull(next(customers));
    }

    private ListView groupPicker() {
        // The current latest popup is remembered so the wait only passes once a new popup has been
        // shown.
        PopupWindow old = popup();
        click(customers.findViewById(R.id.img_group));
        waitUntil(() -> popup() != null && popup() != old);
        return (ListView) popup().getContentView().findViewById(R.id.listView);
    }

    private CustomerDetailsActivity open(String remark) {
        // indexOf gives -1 for a remark the list does not show, so callers pass a listed remark.
        int position = names(customers.listView).indexOf(remark);
        row(customers.listView, position).performClick();
        return Robolectric.buildActivity(CustomerDetailsActivity.class, next(customers)).setup().get();
    }

    /**
     * Sets the wheel in the latest popup, idles so the selection is handled, then confirms it.
     */
    private void turnWheel(int position) {
        View content = popup().getContentView();
        ((CycleWheelView) content.findViewById(R.id.wheel)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        content.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Reads the customer straight from the server's live store, failing the test if the user id is
     * absent.
     */
    private JsonObject customer(String userId) {
        for (JsonElement e : server.store(ShopServer.OWNER_MOBILE).getAsJsonArray("customers")) {
            if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no customer " + userId);
    }

    /** ButterKnife's click listener takes the next click only after the main looper has run. */

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Pops the intent, so each call returns the next one, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so rows can be read without the
        // list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
