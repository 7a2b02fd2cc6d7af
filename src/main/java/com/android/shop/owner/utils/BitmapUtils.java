/*
 * Builds bitmaps two ways. createQrCode encodes text with ZXing's QRCodeWriter and copies the bit
 * matrix into an ARGB bitmap pixel by pixel. captureView renders a view, laying it out first when
 * it has no size. The methods are independent and keep no state.
 */
package com.android.shop.owner.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes and pictures of views, for the share card.
 */
public class BitmapUtils {

    /**
     * The QR code of text, black on white, width by height pixels; null if it cannot be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; a margin of 1 keeps the quiet zone narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: pixel (x, y) sits at y * width + x, e.g. in a 200-wide code, (3,
            // 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws view into a bitmap of its size. A view not laid out yet is laid out first, as wide as
     * the screen.
     */
    public static Bitmap captureView(Activity activity, View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // An exact screen width with an UNSPECIFIED height lets the view take its full content
            // height, so tall content is captured whole.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first so transparent parts of the view come out white instead of
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
