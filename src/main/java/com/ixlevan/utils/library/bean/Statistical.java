/*
 * Holds a list of period and amount points, with period kept as unparsed text.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class Statistical extends BaseBean {

    /**
     * data : [{"period":"","amount":0}]
     */

    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String period;
        /**
         * A float, unlike the double amounts in the other beans, so it carries fewer significant
         * digits.
         */
        private float amount;

        public String getPeriod() {
            return period;
        }

        public float getAmount() {
            return amount;
        }
    }
}
