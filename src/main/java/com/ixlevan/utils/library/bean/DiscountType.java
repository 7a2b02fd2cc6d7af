/*
 * A response carrying a single object with three string names, name1 to name3. Unlike the other
 * nested beans, it is not Serializable.
 */
package com.ixlevan.utils.library.bean;

public class DiscountType extends BaseBean {

    /**
     * data : {"name1":"","name2":"","name3":""}
     */

    private TypeBean data;

    public TypeBean getData() {
        return data;
    }

    public static class TypeBean {
        private String name1;
        private String name2;
        private String name3;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getName3() {
            return name3;
        }
    }
}
