/*
 * A one-method callback that hands a reply over as a plain Object, so the receiver casts it to the
 * bean type it expects.
 */
package com.ixlevan.utils.library.bean;

public interface NetCallBack {
    void onSuccess(Object response);
}
