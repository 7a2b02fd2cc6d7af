/*
 * Builds a themed dialog from one inflated layout whose tip text either shows the builder's
 * message or is removed. Callers chain the Builder setters and finish with create, which applies
 * the collected values once; the dialog class itself only supplies the constructors.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * By default the tip is shown with a null message, and the dialog can be cancelled neither by
     * back nor by a touch outside.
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
        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);

            // instantiate the dialog with the custom Theme
            LoadingDialog dialog = new LoadingDialog(context, R.style.MyDialogStyle);

            TextView tipTextView = (TextView) layout.findViewById(R.id.tipTextView);

            // With showTip true and no message set, setText receives null and the tip shows empty.
            if (showTip) {
                // set the tip text
                tipTextView.setText(message);
            } else {
                // GONE, not INVISIBLE, so the hidden tip takes no space in the layout.
                tipTextView.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);

            dialog.setCancelable(cancelable);
            // Order matters: in Android's Dialog, passing true here also turns cancelable on,
            // overriding setCancelable(false) from the line above.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
