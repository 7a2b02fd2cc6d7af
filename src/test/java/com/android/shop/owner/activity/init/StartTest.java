/*
 * Checks the start-up path against a fresh stub server per test: the splash asks for permissions,
 * shows the privacy dialog, then starts the guide, the login or the tabs, depending on the stored
 * preferences. Permissions granted to the application and preferences written in a test carry over
 * to later activities in the same test. The first test relies on this to start the splash three
 * times. Every started screen is built by hand from the intent the previous one recorded.
 */
package com.android.shop.owner.activity.init;

import static com.android.shop.owner.ShopTestHelper.click;
import static com.android.shop.owner.ShopTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.TabActivity;
import com.android.shop.owner.activity.main.EditStoreActivity;
import com.android.shop.owner.activity.web.PrivateWebView;
import com.android.shop.stubserver.ShopServer;
import com.ixlevan.utils.library.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Start-up: the splash's permissions and privacy dialog, the guide, the token refresh, the SMS login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The permissions the splash checks for; granting them up front skips its permission request.
     */
    private static final String[] START = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private ShopServer server;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        server = ShopTestHelper.startServer();
        prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartAsksPermissionsShowsPrivacyThenGuideAndLoginAndALaterStartSkipsIt() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No dialog yet: the privacy dialog only comes after the permission result.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Arrays.asList(grant(welcome)).contains(Manifest.permission.READ_PHONE_STATE));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // The second start already has the permissions, so it shows the privacy dialog at once;
        // accepting it leads to the guide.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(GuideActivity.class.getName(), next(welcome));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The ViewPager only attaches pages near the current one, so it is moved to the third page
        // and idled before that page is searched for.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(page(pager, R.mipmap.guide_3));
        assertEquals(LoginActivity.class.getName(), next(guide));

        // The latest dialog before the third start; assertSame below proves that start made no new
        // one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With the privacy dialog accepted and the guide seen, a later start goes straight to
        // login.
        assertEquals(LoginActivity.class.getName(), next(welcome));
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyLinksOpenTheAgreementAndThePolicy() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        for (String[] link : new String[][]{{"服务协议", "2", "agreement.html"}, {"隐私政策", "1", "privacy.html"}}) {
            Spanned text = (Spanned) content.getText();
            // The index of the opening book-title mark plus one is where the link's name starts;
            // both names are four characters long, so the span is looked for in [at, at + 4).
            int at = text.toString().indexOf("《" + link[0]) + 1;
            text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(content);
            Intent intent = shadowOf(welcome).getNextStartedActivity();
            // Type 2 opens the service agreement and type 1 the privacy policy, each loading its
            // own html page.
            assertEquals(Integer.parseInt(link[1]), intent.getIntExtra("type", 0));
            PrivateWebView web = Robolectric.buildActivity(PrivateWebView.class, intent).setup().get();
            assertEquals(link[0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith(link[2]));
        }
    }

    @Test
    public void aStoredLoginOpensTheTabsAndRefreshesTheTokens() {
        ShopTestHelper.loginAsOwner();
        // With a stored login and IS_FIRST_OPEN set, the splash goes to the tabs rather than the
        // guide.
        prefs.put("IS_FIRST_OPEN", true);
        String token = prefs.getString("TOKEN"), authToken = prefs.getString("AUTH_TOKEN");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(TabActivity.class.getName(), next(welcome));
        // The refresh reply is handled after the tabs are started, so the test waits for
        // AUTH_TOKEN to change and then checks that TOKEN changed too.
        waitUntil(() -> !authToken.equals(prefs.getString("AUTH_TOKEN")));
        assertNotEquals(token, prefs.getString("TOKEN"));
        assertFalse(prefs.getString("TOKEN").isEmpty());
    }

    @Test
    public void smsCodeNeedsAnElevenDigitPhoneThenIsSentAndCountsDown() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login.tvSend);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // Ten digits is refused with a different message than an empty field; the owner's
        // eleven-digit number is accepted.
        login.etMobile.setText("1380013800");
        click(login.tvSend);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        login.etMobile.setText(ShopServer.OWNER_MOBILE);
        click(login.tvSend);
        // The send button's text turns into a count of seconds once the server has replied.
        waitUntil(() -> login.tvSend.getText().toString().endsWith("秒"));
        // The stub keeps the last code it sent per mobile, which here must be six digits.
        assertTrue(server.lastSmsCode(ShopServer.OWNER_MOBILE).matches("\\d{6}"));
        controller.destroy();

        // reopened with 30 s left: the countdown goes on from there and keeps its deadline
        String deadline = String.valueOf(System.currentTimeMillis() + 30500);
        prefs.put("login_time", deadline);
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntil(() -> again.get().tvSend.getText().toString().endsWith("秒"));
        assertTrue(Integer.parseInt(again.get().tvSend.getText().toString().replace("秒", "")) <= 30);
        assertEquals(deadline, prefs.getString("login_time"));
        again.destroy();
    }

    @Test
    public void loginChecksTheCodeAndOpensTheTabsOrTheStoreForm() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.etMobile.setText(ShopServer.OWNER_MOBILE);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code is only refused after the server replies, so the toast is waited for.
        login.etCode.setText("000000");
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(TabActivity.class.getName(), logIn(controller, ShopServer.OWNER_MOBILE));
        assertEquals("u1", prefs.getString("USER_ID"));
        assertFalse(prefs.getString("TOKEN").isEmpty() || prefs.getString("AUTH_TOKEN").isEmpty());
        assertTrue(prefs.getBoolean("IS_APPLY_STORE"));

        // The first login's send left a countdown deadline under login_time; without removing it,
        // the new screen would resume that countdown.
        prefs.remove("login_time");
        ActivityController<LoginActivity> other = Robolectric.buildActivity(LoginActivity.class).setup();
        // A mobile with no store is sent to the store form instead of the tabs.
        assertEquals(EditStoreActivity.class.getName(), logIn(other, ShopServer.NO_STORE_MOBILE));
    }

    /** Sends a code to the mobile and logs in with it; the class name of the screen that opens. */
    private String logIn(ActivityController<LoginActivity> controller, String mobile) {
        LoginActivity login = controller.get();
        login.etMobile.setText(mobile);
        click(login.tvSend);
        // The code exists only after the server has handled the send request.
        waitUntil(() -> server.lastSmsCode(mobile) != null);
        login.etCode.setText(server.lastSmsCode(mobile));
        click(login.findViewById(R.id.tv_login));
        // The screen finishes once the login reply is handled, so the started screen is read after
        // that.
        waitUntil(() -> login.isFinishing());
        String screen = next(login);
        controller.destroy();
        return screen;
    }

    /** Grants what the activity asked for, as the permission screen does; the permissions asked. */
    private static String[] grant(Activity activity) {
        // Robolectric records requestPermissions as a started activity carrying the platform's
        // request-permissions extras.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        // Idling runs the activity's result handling, which shows the privacy dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    private static View page(ViewPager pager, int image) {
        // Pages are matched by their image's resource, since the order of the children need not
        // match the page index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == image) return page;
        }
        throw new AssertionError("no page shows the image");
    }


    private static String next(Activity activity) {
        // Pops the next started intent and gives its class name; throws a NullPointerException
        // when none was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
