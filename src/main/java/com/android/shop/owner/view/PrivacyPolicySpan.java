/*
 * Styles a clickable span in the accent colour with no underline. On click it starts
 * PrivateWebView with an int extra "type" taken from the type field. Subclasses choose another
 * page by setting type.
 */
package com.android.shop.owner.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.shop.owner.R;
import com.android.shop.owner.activity.web.PrivateWebView;

/**
 * The "隐私政策" link: opens PrivateWebView with type 1.
 */
public class PrivacyPolicySpan extends ClickableSpan {

    private Activity activity;
    /** PrivateWebView's page: 1 the privacy policy */
    protected int type = 1;

    public PrivacyPolicySpan(SpannableString text, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs on every draw of the span, replacing the default link colour and underline each
        // time.
        ds.setColor(ContextCompat.getColor(activity, R.color.color_F7533D));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PrivateWebView.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
