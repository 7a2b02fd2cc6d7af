/*
 * QR scanner screen built on ZXing. onResume opens the camera once the preview surface exists,
 * either directly or from surfaceCreated, and initCamera creates the CaptureActivityHandler that
 * drives decoding. Decoded text arrives in handleDecode. The "type" extra decides what the text
 * is: with 0, the default, it is looked up as an order and OrderDetailsActivity opens with the
 * returned bean. Any other value opens AddCustomerActivity with the text as userId. onPause stops
 * the decoder and closes the camera, so each resume rebuilds them.
 */
package com.android.shop.owner.activity.order;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.android.shop.owner.R;
import com.android.shop.owner.activity.customer.AddCustomerActivity;
import com.android.shop.owner.utils.scan.camera.CameraManager;
import com.android.shop.owner.utils.scan.decoding.CaptureActivityHandler;
import com.android.shop.owner.utils.scan.decoding.InactivityTimer;
import com.android.shop.owner.utils.scan.view.ViewfinderView;
import com.ixlevan.utils.library.api.ShopApi2;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.OrderDetails;
import com.ixlevan.utils.library.util.LogUtils;
import com.ixlevan.utils.library.util.ToastUtils;

import java.io.IOException;
import java.util.Vector;

/*
        扫描二维码
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Passed as both the left and right channel volume, on a scale of 0.0 to 1.0.
     */
    private static final float BEEP_VOLUME = 0.1F;
    private CaptureActivityHandler captureHandler;
    /**
     * True from surfaceCreated until surfaceDestroyed. It stops the camera from being opened twice
     * when onResume and surfaceCreated both run.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are only ever assigned null in this class, so
     * CaptureActivityHandler always receives null for both.
     */
    private    Vector<BarcodeFormat> decodeFormats;
    private    String characterSet;
    private    InactivityTimer inactivityTimer;
    private    MediaPlayer mediaPlayer;
    private    boolean playBeep;
    private    boolean vibrate;
    private    ViewfinderView viewfinderView;
    /**
     * Separate from captureHandler. It only schedules the delayed preview restart, and onDestroy
     * removes it.
     */
    private Handler handler = new Handler();
    private int type;//  0  客户订单扫描    1用户扫描


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_scan);
        CameraManager.init(this);
        inactivityTimer = new InactivityTimer(this);
        initViews();
    }

    private void initViews() {
         // A missing extra gives 0, so the scanner defaults to order lookup.
         type = getIntent().getIntExtra("type",0);
        viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view);
        findViewById(R.id.lin_back).setOnClickListener(this);
    }


    /**
     * The preview restart is scheduled before the result is handled. It fires 3 s later even while
     * the order lookup is still pending. If the activity has paused by then, captureHandler is
     * null and the restart is skipped.
     */
    public void handleDecode(Result rawResult, Bitmap bitmap) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        restartPreviewAfterDelay();
        if (rawResult != null) {
            String result = rawResult.getText();
            LogUtils.error(result + "++++++++++++++++");


            // Created before the branch and captured by the network callback, where it is
            // completed only on success.
            Intent intent = new Intent();
            if (type == 0){
                ShopApi2.getUserOrders(result, new NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        OrderDetails orderDetails = (OrderDetails) o;
                        // On failure the message is shown and the scanner stays open. Decoding
                        // resumes when the delayed restart fires.
                        if (orderDetails.isSussess()){
                            intent.setClass(activity, OrderDetailsActivity.class);
                            intent.putExtra("detailsBean", orderDetails.getData());
                            startActivity(intent);
                            finish();
                        }else {
                            ToastUtils.show2(orderDetails.getMsg());
                        }

                    }
                });
            }else {
                intent.setClass(activity,AddCustomerActivity. class);
                intent.putExtra("userId",result);
                startActivity(intent );
                finish();
            }


        }
    }

    /**
     * The 3000 ms delay leaves a gap after each decode before the camera decodes again.
     */
    public void restartPreviewAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (captureHandler != null) {
                    captureHandler.restartPreviewAndDecode();
                }
            }
        }, 3000);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }


    /**
     * Any exception from openDriver returns without creating captureHandler, so nothing is decoded
     * until a later resume opens the camera. An existing handler is reused.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns captureHandler, not the local handler field. It is null before the camera opens and
     * after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    /**
     * The player is built only when playBeep is true and none exists yet. On an IOException
     * mediaPlayer is reset to null, so playBeepAndVibrate skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    /**
     * Sound needs both the ringer check and a prepared player. Vibration happens on every decode,
     * because onResume always sets vibrate to true.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds the player to the start so the next start() replays the beep.
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered only while no surface exists. Otherwise the camera opens
        // right away.
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // The beep is muted whenever the ringer is silent or on vibrate. This is decided before
        // initBeepSound, which reads playBeep.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        // quitSynchronously stops decoding before the camera closes, and nulling captureHandler
        // makes any pending delayed restart a no-op.
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Releases the timer, the beep player and the delayed-restart handler before the base
        // class is destroyed.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) mediaPlayer.release();
        removeHandler(handler);
        super.onDestroy();
    }
}
