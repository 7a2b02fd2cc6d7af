/*
 * Callback interface whose one method receives a time value as a string.
 */
package com.ixlevan.utils.library.bean;

public interface SelectTimeCallBack {
    void getTime(String time);
}
