/*
 * Robolectric tests of the scan flow, from the orders list and from the customers list, each
 * ending on the screen the scanned code leads to. Robolectric only records the activities a click
 * starts, so next() takes the oldest recorded intent, checks its target class, and the test builds
 * that activity from it. showCode() must run on a ScanActivity that is already set up. It fires
 * the preview surface's callbacks, feeds the camera one preview frame built by qrFrame(), and then
 * waits until the scanner finishes. Each test starts its own stub server and logs in as the owner
 * first.
 */
package com.android.shop.owner.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.android.shop.owner.R;
import com.android.shop.owner.ShopTestHelper;
import com.android.shop.owner.activity.customer.AddCustomerActivity;
import com.android.shop.owner.activity.customer.CustomerActivity;
import com.android.shop.owner.utils.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.android.shop.stubserver.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        // Registers a back-facing camera at index 0, so that opening a camera under Robolectric
        // finds one.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Any data source given to a MediaPlayer gets media info with a 150 ms duration and no
        // preparation delay, rather than being unknown to the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @Test
    public void scanOrderOpensItsDetailsWithWorkingActions() throws Exception {
        ShopServer server = ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        // Permissions are granted on the application before the scan screen is built, so the
        // screen finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The click only records the intent for ScanActivity; the next line builds the activity
        // from that intent.
        orders.findViewById(R.id.img_scan).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next(ScanActivity.class)).setup().get();
        showCode(scan, "c1003"); // the customer's open order is o110, refund requested
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                next(OrderDetailsActivity.class)).setup().get();
        // The status and action texts shown for the order in its refund-requested state; the
        // action button is the one clicked next.
        assertEquals("退款中", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("退款", ((TextView) details.findViewById(R.id.tv_play)).getText().toString());
        details.findViewById(R.id.tv_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The refund request is answered on another thread, so the test waits for the details
        // screen to finish before it reads the toast and the server state.
        ShopTestHelper.waitUntil(details::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // The server's order now carries stated.code 6, read straight from its live state.
        assertEquals(6, server.order("o110").getAsJsonObject("stated").get("code").getAsInt());
    }

    @Test
    public void scanUserOpensAddCustomerWithTheUserId() throws Exception {
        ShopTestHelper.startServer();
        ShopTestHelper.loginAsOwner();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomerActivity customers = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        customers.findViewById(R.id.img_add).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next(ScanActivity.class)).setup().get();
        showCode(scan, "u2");
        // The customer screen's add button led to the scanner, and a scanned user code leads on to
        // AddCustomerActivity with the text as its userId extra.
        Intent add = next(AddCustomerActivity.class);
        assertEquals("u2", add.getStringExtra("userId"));
    }

    /** The screen started last, which must be of that type. */
    static Intent next(Class<?> type) {
        // Intents are taken oldest first, so calls must follow the order in which activities were
        // started; with none left this gives null and the next line throws a NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The surface comes up, the camera's next preview frame shows a QR code of text, the scanner is done. */
    static void showCode(ScanActivity scan, String text) throws Exception {
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric never creates a real surface, so the test invokes every registered callback
        // itself with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The Camera is read from CameraManager's "camera" field by reflection, and only after the
        // surface callbacks have run.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        shadowOf(camera).invokePreviewCallback(qrFrame(text, 640, 480));
        ShopTestHelper.waitUntil(scan::isFinishing); // decoded on the decode thread, handled on the main one
    }

    /** An NV21 frame: the QR code's modules in the Y plane, grey chroma. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The matrix is requested at 300×300 pixels, and the loops below copy exactly that square.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full-size Y plane followed by interleaved chroma at a quarter size per
        // channel, giving 1.5 bytes per pixel: 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // The whole Y plane is set to 255, which is white luminance.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Chroma 128 is neutral, so the frame carries no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code. For 640×480 this gives left = 170 and top = 90; a frame narrower or
        // shorter than 300 would make these negative and indexing fails.
        int left = (width - 300) / 2, top = (height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // A set module becomes black luminance. Module (0,0) lands at index 90×640 + 170 =
                // 57770.
                if (matrix.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }
}
