/*
 * Shows the commission layout in a styled dialog whose confirm button calls dismiss. The
 * overridden dismiss writes true under "isShowDialog" before closing.
 */
package com.android.shop.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.util.PreferenceHelper;

/**
 * The commission notice. Once it is closed, "isShowDialog" is stored and the home screen stops
 * showing it.
 */
public class CommissionDialog extends Dialog {

    public CommissionDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commission);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling with back also goes through dismiss, so every way of closing records the
        // flag.
        PreferenceHelper.getInstance(getContext()).put("isShowDialog", true);
        super.dismiss();
    }
}
