package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng share's image content (com.umeng.socialize.media.UMImage): only the constructor the app calls.
 */
public class UMImage {

    /**
     * The bitmap is ignored here.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
