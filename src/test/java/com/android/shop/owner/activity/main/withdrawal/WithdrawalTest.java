/*
 * Walks the withdrawal flow under Robolectric: the method chooser, the WeChat form with its
 * customer picker, the Alipay and bank card forms, and the paged records list. Robolectric only
 * records started intents, so each next screen is built by hand from that intent through next(),
 * and results are handed back with receiveResult. Outcomes are checked in the owner's store JSON
 * on the stub server, under its lock: the last entry of withdrawals and the fund balance. setUp
 * also loads the store into MyApplication.storeBean before any screen is built.
 */
package com.android.shop.owner.activity.main.withdrawal;

import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.MyApplication;
import com.android.shop.stubserver.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.api.ShopApi;
import com.ixlevan.utils.library.network.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/** Withdrawal: choosing the method, WeChat to a customer, Alipay and bank card, the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    /**
     * The server and the owner's store object from it, kept for direct reads and edits of
     * withdrawals and fund.
     */
    private ShopServer server;
    private JsonObject store;

    @Before
    public void setUp() throws Exception {
        server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        store = server.store(ShopServer.OWNER_MOBILE);
        // A static field, overwritten in every setUp so each test starts from the store the stub
        // just answered with.
        MyApplication.storeBean = HttpUtils.getRetrofit().create(ShopApi.class).getStoreInfo(new HashMap<>()).execute().body().getData();
    }

    @Test
    public void weChatWithdrawalToAChosenCustomerLowersTheBalance() {
        WithdrawalActivity choose = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // Going on before a method is chosen only toasts.
        click(choose, R.id.tv_next);
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        click(choose, R.id.lin_wx);
        // Robolectric shadows record which resource each drawable came from, which shows the two
        // checkboxes swapped.
        assertEquals(R.mipmap.check_yes, shadowOf(choose.imgWx.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.check_no, shadowOf(choose.imgZfb.getDrawable()).getCreatedFromResId());
        WxActivity wx = (WxActivity) next(choose, R.id.tv_next, WxActivity.class);
        assertEquals("店铺余额：1000.0元", wx.tvBalance.getText().toString());

        // The picker is started for a result; the same intent is used below both to build the
        // picker and to route its result back.
        click(wx, R.id.tv_customer);
        Intent pick = shadowOf(wx).getNextStartedActivity();
        SelectCustomerActivity select = Robolectric.buildActivity(SelectCustomerActivity.class, pick).setup().get();
        // The list loads over HTTP; six rows means the customer list has arrived.
        waitUntil(() -> select.listView.getChildCount() == 6);
        click(select, R.id.tv_confirm);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        // Taps the third row, which the assertion below identifies as customer c1003 by the tag
        // set on tvCustomer.
        select.listView.getChildAt(2).findViewById(R.id.lin_click).performClick();
        click(select, R.id.tv_confirm);
        assertEquals(100, shadowOf(select).getResultCode());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are passed back by hand.
        shadowOf(wx).receiveResult(pick, 100, shadowOf(select).getResultIntent());
        assertEquals("c1003", wx.tvCustomer.getTag());

        // Parallel arrays of refused amounts and their toasts: 5 is below the minimum, 2000
        // exceeds the 1000.0 balance, and the eleven-digit value must meet the same balance
        // message instead of failing to parse.
        String[] amounts = {"5", "2000", "12345678901"};
        String[] toasts = {"金额超过10元可以提现", "店铺金额不足，无法提现", "店铺金额不足，无法提现"};
        for (int i = 0; i < 3; i++) {
            wx.etMoney.setText(amounts[i]);
            click(wx, R.id.tv_submit);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // 100 is accepted, and the store balance drops from 1000 to 900.
        wx.etMoney.setText("100");
        click(wx, R.id.tv_submit);
        waitUntil(wx::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertLastWithdrawal(2, "c1003", 900);
    }

    @Test
    public void alipayAndBankCardWithdrawalsNeedAnAccount() {
        // Both forms share PayActivity and one server state, so the balance falls by 100 per pass:
        // i=0 is Alipay, type 1, balance 900; i=1 is the bank card, type 0, balance 800, as 1 - i
        // and 900 - 100 * i give.
        int[] rows = {R.id.lin_zfb, R.id.lin_yhk};
        String[] titles = {"支付宝提现", "银行卡提现"};
        for (int i = 0; i < 2; i++) {
            // A new chooser for each pass, because the form opened in the previous pass has
            // finished.
            WithdrawalActivity choose = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
            click(choose, rows[i]);
            PayActivity pay = (PayActivity) next(choose, R.id.tv_next, PayActivity.class);
            assertEquals(titles[i], pay.tvTitle.getText().toString());
            pay.etMoney.setText("100");
            click(pay, R.id.tv_submit);
            assertEquals("请输入提现账号", ShadowToast.getTextOfLatestToast());
            // The account ends in i, so the last record shows which pass wrote it.
            pay.etMobile.setText("6222020000000" + i);
            click(pay, R.id.tv_submit);
            waitUntil(pay::isFinishing);
            assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
            assertLastWithdrawal(1 - i, "6222020000000" + i, 900 - 100 * i);
        }
    }

    @Test
    public void recordsPageByTwentyAndShowNoneWhenEmpty() {
        // Adds 22 records under the server's lock; with those the store already holds, the list
        // reaches 25 rows.
        synchronized (server) {
            for (int i = 10; i < 32; i++) {
                JsonObject w = new JsonObject();
                w.addProperty("type", 1);
                w.addProperty("amount", i);
                w.addProperty("stated", 0);
                w.addProperty("time", "2024-06-01 10:" + i + ":00");
                store.getAsJsonArray("withdrawals").add(w);
            }
        }
        WithdrawalActivity choose = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        WithdrawalRecordActivity records = (WithdrawalRecordActivity) next(choose, R.id.tv_right, WithdrawalRecordActivity.class);
        // The first page holds 20 rows.
        waitUntil(() -> records.listView.getCount() == 20);
        // startLoadMore is called by reflection to trigger the next page without a scroll gesture;
        // the second page adds the last 5.
        ReflectionHelpers.callInstanceMethod(records.reList, "startLoadMore");
        waitUntil(() -> records.listView.getCount() == 25);
        // One more load past the end must not show the empty notice while rows are listed.
        ReflectionHelpers.callInstanceMethod(records.reList, "startLoadMore");
        assertEquals(View.GONE, records.tvNo.getVisibility());

        synchronized (server) {
            // Swaps in an empty array so the refresh below gets no rows.
            store.add("withdrawals", new JsonArray());
        }
        records.reList.startRefresh();
        waitUntil(() -> records.tvNo.getVisibility() == View.VISIBLE);
        assertEquals(0, records.listView.getCount());
    }

    /**
     * Every withdrawal in these tests is for 100, so only the type, account and resulting balance
     * vary.
     */
    private void assertLastWithdrawal(int type, String account, double balance) {
        synchronized (server) {
            JsonArray all = store.getAsJsonArray("withdrawals");
            JsonObject last = all.get(all.size() - 1).getAsJsonObject();
            assertEquals(type, last.get("type").getAsInt());
            assertEquals(account, last.get("account").getAsString());
            assertEquals(100, last.get("amount").getAsDouble(), 0.001);
            assertEquals(balance, store.getAsJsonObject("fund").get("amount").getAsDouble(), 0.001);
        }
    }

    /** Clicks the view and opens the screen that it starts, which must be the given one. */
    private static Activity next(Activity from, int id, Class<? extends Activity> screen) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the recorded intent so it sees the same extras as in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        // Looks the view up by id and taps it through ShopTestHelper.click.
        ShopTestHelper.click(activity.findViewById(id));
    }
}
