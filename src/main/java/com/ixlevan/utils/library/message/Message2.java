/*
 * Mutable holder pairing an int code with an optional payload; the one-argument constructor leaves
 * obj null, so readers must handle a missing payload.
 */
package com.ixlevan.utils.library.message;

public class Message2 {
    private int what;
    private Object obj;

    /**
     * 构造方法
     */
    public Message2(int what) {
        this.what = what;
    }

    public Message2(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }


    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
