/*
 * Drives a scan loop between the thread that creates it and a private decode thread. This handler
 * holds the state. Each DECODE request sends one preview frame to decodeHandler, whose decode runs
 * zxing and posts DECODE_SUCCEEDED or DECODE_FAILED back here. A failure asks for the next frame
 * at once; a success pauses the loop until restartPreviewAndDecode. quitSynchronously is the only
 * thing that stops the decode thread.
 */
package com.android.shop.owner.utils.scan.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.android.shop.owner.activity.order.ScanActivity;
import com.android.shop.owner.utils.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, decodes preview frames one at a time on a thread of its own,
 * hands a decoded code to ScanActivity.handleDecode and otherwise asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE goes to decodeHandler; the other codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int AUTO_FOCUS = 4;

    /**
     * PREVIEW while a code is being looked for, SUCCESS from a result until restart, DONE after
     * quit.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ScanActivity activity;
    /**
     * Used only on the decode thread, one frame at a time, so it needs no locking.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private State state;

    /**
     * decodeFormats and characterSet may be null: zxing's defaults then apply.
     */
    public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        multiFormatReader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // Starting in SUCCESS lets the restart call below pass its guard and launch the first
        // decode.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (state == State.PREVIEW) {
                    // Focus is repeated only while scanning; after a success or quit, the chain
                    // stops.
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // decode packs the result and its thumbnail into a two-element array.
                Object[] decoded = (Object[]) message.obj;
                activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                // Goes straight back to the camera for the next frame, so scanning continues with
                // no delay.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
        }
    }

    /**
     * Starts a new decode after a success: one frame goes to the decoder, the camera focuses.
     */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /**
     * Stops the preview and the decode thread; a frame or result still on its way is dropped.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress before clearing its replies.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // nothing left to wait for
        }
        // Removes replies already queued, so the activity gets no result after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    /**
     * On the decode thread: the whole NV21 frame's luminance goes to zxing.
     */
    private void decode(byte[] data, int width, int height) {
        // Uses the full frame, not the framing rectangle, so a code anywhere in view can be read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // reset clears the state decodeWithState keeps, before the next frame.
            multiFormatReader.reset();
        }
        if (rawResult != null) {
            // The thumbnail is a reduced greyscale copy of the frame, passed along with the
            // result.
            Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // Posted to this handler, so the reply is handled on the thread that created it.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{rawResult, bitmap}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }
}
