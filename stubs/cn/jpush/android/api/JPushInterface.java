package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for JPush's push SDK entry point (cn.jpush.android.api.JPushInterface), which no package registry
 * serves: only the members the app calls. There is no push service here; setting the alias always succeeds and
 * reports code 0 through the callback on the main thread.
 */
public class JPushInterface {

    /**
     * This stub's init is empty, whereas the real SDK initialises its push service here.
     */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
