/*
 * Holds named groups of goods: each GoodsBean pairs a group name with its own goods_list of
 * GoodList entries, following the nested JSON in the sample comment. Only GoodList has a setter,
 * and it covers price alone.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class Goods extends BaseBean {

    /**
     * data : [{"name":"","goods_list":[{"id":"","name":"","image":"","desc":"","price":0}]}]
     */

    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }

    public static class GoodsBean {
        /**
         * name : the category's name
         */
        private String name;
        /**
         * Null when the group has no goods_list key; an empty JSON array gives an empty list
         * instead.
         */
        private List<GoodList> goods_list;

        public String getName() {
            return name;
        }

        public List<GoodList> getGoods_list() {
            return goods_list;
        }
    }

    public static class GoodList {
        private String id;
        private String name;
        private String image;
        private String desc;
        private double price;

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

        /**
         * The only setter among these beans, so price is the one value a caller can overwrite
         * after parsing.
         */
        public void setPrice(double price) {
            this.price = price;
        }
    }
}
