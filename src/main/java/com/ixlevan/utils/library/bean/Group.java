/*
 * Holds a list of entries, each an int group code and a name; GroupBean is Serializable on its
 * own.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Group extends BaseBean {

    /**
     * data : [{"group":0,"name":""}]
     */

    private List<GroupBean> data;

    public List<GroupBean> getData() {
        return data;
    }

    public static class GroupBean implements Serializable {
        /**
         * Reads 0 when absent, so a missing code cannot be told apart from a real 0.
         */
        private int group;
        private String name;

        public int getGroup() {
            return group;
        }

        public String getName() {
            return name;
        }
    }
}
