/*
 * Creates a LoginActivityBinder for the given activity and view source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.android.shop.owner.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginActivity target, Object source) {
        return new LoginActivityBinder<>(target, finder, source);
    }
}
