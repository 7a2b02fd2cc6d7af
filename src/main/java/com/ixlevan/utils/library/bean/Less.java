/*
 * Gson data holder for a reply whose data field is a list of full_cost and reduce_cost pairs. The
 * field names have to match the JSON keys, because Gson maps them by name.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Less extends BaseBean {

    /**
     * data : [{"full_cost":1000,"reduce_cost":100},{"full_cost":3000,"reduce_cost":300},{"full_cost":5000,"reduce_cost":500},{"full_cost":10000,"reduce_cost":1000},{"full_cost":50000,"reduce_cost":5000}]
     */

    private List<LessBean> data;

    public List<LessBean> getData() {
        return data;
    }

    public void setData(List<LessBean> data) {
        this.data = data;
    }

    /**
     * Both amounts are doubles, so whole numbers in the JSON parse to values such as 1000.0.
     */
    public static class LessBean implements Serializable{
        /**
         * full_cost : 1000
         * reduce_cost : 100
         */

        private double full_cost;
        private double reduce_cost;

        public double getFull_cost() {
            return full_cost;
        }

        public void setFull_cost(double full_cost) {
            this.full_cost = full_cost;
        }

        public double getReduce_cost() {
            return reduce_cost;
        }

        public void setReduce_cost(double reduce_cost) {
            this.reduce_cost = reduce_cost;
        }
    }
}
