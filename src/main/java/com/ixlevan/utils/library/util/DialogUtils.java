/*
 * Keeps a single loading dialog in a static field: showLoading replaces it and dismissLoading
 * closes and clears it. It also builds bottom action-sheet dialogs and full-width popups, which
 * are not tracked.
 */
package com.ixlevan.utils.library.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.android.dialog.LoadingDialog;

public class DialogUtils {

    /**
     * Only one loading dialog exists at a time. The field also keeps its Context reachable until
     * dismissLoading runs.
     */
    private static Dialog loadingDialog;

    /**
     * Shows a loading dialog with the text; one already showing is closed first.
     */
    public static void showLoading(Context context, String text) {
        // Closing the previous dialog first stops a second call from leaving an unreferenced
        // dialog on screen that nothing could dismiss.
        dismissLoading();
        loadingDialog = new LoadingDialog.Builder(context).setMessage(text).create();
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog is not showing, so repeated dismiss calls do nothing.
            loadingDialog = null;
        }
    }

    /**
     * Shows the view in a full-width dialog at the bottom of the screen and returns the dialog.
     */
    public static Dialog showActionSheet(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, or Android throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Removing the decor view's default padding lets the view reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // Sets the width to match the screen and the height to follow the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * A full-width focusable popup holding the view; the caller shows it.
     */
    public static PopupWindow createPopupWindow(View view) {
        // The fourth argument makes the popup focusable, so it takes key events, including back.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is needed on older platform versions for touches outside the popup
        // to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
