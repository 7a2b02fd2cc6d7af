/*
 * Keeps the host from onAttach in two fields, activity and context, both cast to Activity; both
 * stay unset until the fragment is attached.
 */
package com.ixlevan.utils.library.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Activity activity;
    protected Activity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = (Activity) context;
    }
}
