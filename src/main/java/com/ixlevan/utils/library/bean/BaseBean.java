/*
 * Shared response envelope that the data beans extend: a numeric code plus the texts msg and desc,
 * with only getters. isSussess tests the code.
 */
package com.ixlevan.utils.library.bean;

public class BaseBean {

    /**
     * code : 200
     * msg : 成功
     * desc : 成功
     */

    private int code;
    private String msg;
    private String desc;

    /**
     * Code 200 is success; any other code is a failure whose reason is in msg and desc.
     */
    public boolean isSussess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDesc() {
        return desc;
    }
}
