/*
 * Wires the send-coupons screen by putting the title, name, both money fields, the time view and
 * the count field into the activity's fields. The time, back and submit views all send clicks to
 * the one onViewClicked, which must tell them apart by view id. Each clickable view is kept in a
 * field so that unbind can remove exactly the listeners set here. After unbind the binder holds no
 * target, and calling unbind again throws.
 */
package com.android.shop.owner.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class SendCouponsActivityBinder<T extends SendCouponsActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields exist only so that unbind can reach the views that carry listeners.
     */
    private View timeView;
    private View backView;
    private View submitView;

    public SendCouponsActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etCouponMoney = finder.findRequiredViewAsType(source, R.id.et_coupon_money, "field 'etCouponMoney'", EditText.class);
        target.etFullMoney = finder.findRequiredViewAsType(source, R.id.et_full_money, "field 'etFullMoney'", EditText.class);
        View view;
        // The time view is both a field and a click target, so it is looked up once and that one
        // result serves both the cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        // castView checks that the found view is a TextView, so a layout with another view type
        // fails at bind time rather than on first use.
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        timeView = view;
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        // The local view variable is reused here, and its earlier value is already saved in
        // timeView.
        view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit has no field in the activity, so it is looked up only for its click listener.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared last in unbind and serves as the marker that is checked here.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvName = null;
        target.etCouponMoney = null;
        target.etFullMoney = null;
        target.tvTime = null;
        target.etNum = null;

        timeView.setOnClickListener(null);
        timeView = null;

        backView.setOnClickListener(null);
        backView = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
