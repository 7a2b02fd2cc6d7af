/*
 * Binds the customer-search screen's title, keyword field, list and side bar into the target
 * activity's fields. It also sends clicks on the back view to the activity's onViewClicked. The
 * constructor finds each view by id through the Finder, and a required view that is absent makes
 * binding fail. unbind undoes every assignment and listener and may run only once per binder.
 */
package com.android.shop.owner.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.shop.owner.R;
import com.android.shop.owner.utils.pinyin.SideBar;

public class SearchCustomerActivityBinder<T extends SearchCustomerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View backView;

    public SearchCustomerActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etKeys = finder.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.sidrbar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        View view;
        view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession before
        // passing one on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.etKeys = null;
        target.listView = null;
        target.sidrbar = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
