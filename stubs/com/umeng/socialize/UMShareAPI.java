package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng share's API object (com.umeng.socialize.UMShareAPI): only the members the app calls. With no
 * share client there is no result to hand on.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Empty here; Umeng hands the platform's result on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
