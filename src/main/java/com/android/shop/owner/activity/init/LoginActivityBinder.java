/*
 * Binds LoginActivity's views: the constructor fills etMobile, etCode and tvSend and makes both
 * the send and login views call onViewClicked, which switches on the view id. The ids match the
 * @BindView and @OnClick declarations in LoginActivity. LoginActivity_ViewBinder creates this
 * binder, and its unbind reverses every field assignment and listener exactly once.
 */
package com.android.shop.owner.activity.init;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;

public class LoginActivityBinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Both view fields are kept only so that unbind can remove the listeners set here.
     */
    private View sendView;
    private View loginButton;

    public LoginActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // The send view is both a field and a click target, so one lookup feeds both the cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The login view has no field in the activity and is looked up only for its click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        loginButton = view;
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etMobile = null;
        target.etCode = null;
        target.tvSend = null;

        sendView.setOnClickListener(null);
        sendView = null;

        loginButton.setOnClickListener(null);
        loginButton = null;

        this.target = null;
    }
}
