/*
 * Creates a TipDialog through a chained Builder: the setters record a message and three flags, and
 * create inflates the layout, fills or hides its tip text and applies the cancel flags to a dialog
 * built with the custom theme. Values are read only inside create, so builder changes made
 * afterwards do not reach a dialog already made.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Starts with the tip shown, a null message, and both back-cancel and outside-touch cancel
     * off.
     */
    public static class Builder {
        private Context context;
        private String message;
        private boolean showTip = true;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowTip(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public TipDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);

            // instantiate the dialog with the custom Theme
            TipDialog dialog = new TipDialog(context, R.style.MyDialogStyle);

            TextView tipTextView = (TextView) layout.findViewById(R.id.tipTextView);

            if (showTip) {
                // set the tip text
                tipTextView.setText(message);
            } else {
                // Hiding removes the view from the layout, so the dialog shrinks to its remaining
                // content.
                tipTextView.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);

            dialog.setCancelable(cancelable);
            // Runs after setCancelable on purpose: true here also makes the dialog cancelable, so
            // it overrides setCancelable(false).
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
