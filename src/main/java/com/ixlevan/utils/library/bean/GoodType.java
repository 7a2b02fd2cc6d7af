/*
 * Holds a list of id and name pairs with getters only, filled from outside like the other beans.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class GoodType extends BaseBean {

    /**
     * data : [{"id":"","name":""}]
     */

    private List<TypeBean> data;

    public List<TypeBean> getData() {
        return data;
    }

    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
