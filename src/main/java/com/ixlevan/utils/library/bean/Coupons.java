/*
 * A response whose data is a list of coupons, each with an id, a double amount and minimum cost,
 * and an int validity. The coupon bean is Serializable, so it can travel in an Intent or Bundle.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Coupons extends BaseBean {

    /**
     * data : [{"id":"","amount":10,"min_cost":100,"validate":7}]
     */

    private List<CouponsBean> data;

    public List<CouponsBean> getData() {
        return data;
    }

    public static class CouponsBean implements Serializable {
        private String id;
        private double amount;
        private double min_cost;
        private int validate;

        public String getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public double getMin_cost() {
            return min_cost;
        }

        public int getValidate() {
            return validate;
        }
    }
}
