/*
 * Keeps one process-wide CameraManager, created by init and fetched by get, which returns null
 * before init. The working order is openDriver, startPreview, then requestPreviewFrame and
 * requestAutoFocus as often as needed, then stopPreview and closeDriver. The camera and previewing
 * fields make each step a no-op when called out of order. The framing square is computed once from
 * the screen size and cached.
 */
package com.android.shop.owner.utils.scan.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scan screen: opens it on the preview's surface, starts and stops the
 * preview, hands one preview frame at a time to a decoder and asks for autofocus.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            // The application context keeps the singleton from holding on to an activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera and shows its preview on the holder's surface. Throws IOException when
     * there is no camera.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, hence the check.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // The sensor is landscape; turn the preview upright on a portrait screen.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // previewing is reset only by stopPreview, so call it before closeDriver.
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Dropping the pending one-shot callback keeps a last frame from reaching the decoder
            // after the preview ends.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message: obj the NV21 data, arg1 and arg2 its
     * width and height.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // A one-shot callback fires once and must be requested again for each frame, so at
            // most one frame waits for the decoder.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The size is read when the frame arrives, so the message matches the frame's
                    // buffer.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The focus result goes to handler as message, 1.5 s later, so that it asks again.
     */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // success travels in obj as a Boolean.
                    handler.sendMessageDelayed(handler.obtainMessage(message, success), 1500L);
                }
            });
        }
    }

    /**
     * The window on the screen where the code is to be held: a centred square of 5/8 of the
     * screen's shorter side.
     */
    public Rect getFramingRect() {
        // Cached on the first call; a later rotation does not recompute it.
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: on 1080x1920, side = 1080 * 5 / 8 = 675, left = 202, top = 622, giving
            // Rect(202, 622, 877, 1297).
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
