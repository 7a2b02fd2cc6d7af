/*
 * A response whose data lists discounted items, each with an id, name, image, desc, a price and
 * disprice as doubles, a discount string and an int type. The item bean is Serializable, so an
 * entry can go into an Intent or Bundle.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Discount extends BaseBean {

    /**
     * data : [{"id":"","name":"","image":"","desc":"","price":0,"discount":"","disprice":0,"type":0}]
     */

    private List<DiscountBean> data;

    public List<DiscountBean> getData() {
        return data;
    }

    public static class DiscountBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String desc;
        private double price;
        /**
         * A string, unlike price and disprice.
         */
        private String discount;
        private double disprice;
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public double getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }

        public double getDisprice() {
            return disprice;
        }

        public int getType() {
            return type;
        }
    }
}
