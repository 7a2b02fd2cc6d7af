/*
 * A mutable pair of a download source and a local target path, read and set through getters and
 * setters. Unlike the response beans, it has no code or message.
 */
package com.ixlevan.utils.library.bean;

public class DownLoad {

    /**
     * downPath : the URL of the file
     * savePath : the local file it is written to
     */

    private String downPath;
    private String savePath;

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
