/*
 * Sends a pooled Message carrying a what code and a payload, and the handler processes it on its
 * own looper's thread.
 */
package com.ixlevan.utils.library.api.network;

import android.os.Handler;
import android.os.Message;

public class BaseRequest {

    public static void sendMessage(Handler handler, int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
