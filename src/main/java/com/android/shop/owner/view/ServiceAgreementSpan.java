/*
 * Reuses PrivacyPolicySpan's styling and click handling; type is set after super, replacing the
 * parent's default.
 */
package com.android.shop.owner.view;

import android.app.Activity;
import android.text.SpannableString;

/**
 * The "服务协议" link: opens PrivateWebView with type 2.
 */
public class ServiceAgreementSpan extends PrivacyPolicySpan {

    public ServiceAgreementSpan(SpannableString text, Activity activity) {
        super(text, activity);
        type = 2;
    }
}
