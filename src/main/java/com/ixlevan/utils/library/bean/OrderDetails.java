/*
 * Holds one order's full detail as a single DetailsBean: status, payment, timestamp, shipping,
 * item lines, special lines and two totals. Every nested type implements Serializable, because
 * Java serialization of a DetailsBean reaches StatedBean, ShipBean, GoodList and SpecialsBean
 * through its fields. A new nested type added to DetailsBean needs Serializable too. The wrapper
 * OrderDetails itself does not implement it, so only getData() is serializable.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetails extends BaseBean {

    /**
     * data : {"id":"","user_id":"","stated":{"code":0,"desc":""},"payment":"WECHAT","timestamp":"",
     * "shipable":true,"ship":{"contact_name":"","tel_number":"","address":"","ship_cost":0},
     * "items":[{"image":"","name":"","price":0,"count":1}],"specials":[{"text":"","amount":0}],
     * "special_amount":0,"pay_amount":0}
     */

    private DetailsBean data;

    public DetailsBean getData() {
        return data;
    }

    public static class DetailsBean implements Serializable {
        private String id;
        private String user_id;
        private StatedBean stated;
        /**
         * Kept as plain text, not an enum, so any value the reply sends is held as it is.
         */
        private String payment;
        /**
         * A String that is never parsed here; callers do any date handling themselves.
         */
        private String timestamp;
        private boolean shipable;
        private ShipBean ship;
        /**
         * Uses this file's own GoodList, which adds count and lacks id and desc, not
         * Goods.GoodList.
         */
        private List<GoodList> items;
        private List<SpecialsBean> specials;
        /**
         * Both totals come from the reply as they are. Nothing here computes them from items,
         * specials or ship_cost, or checks that they agree.
         */
        private double special_amount;
        private double pay_amount;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public StatedBean getStated() {
            return stated;
        }

        public String getPayment() {
            return payment;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public boolean isShipable() {
            return shipable;
        }

        public ShipBean getShip() {
            return ship;
        }

        public List<GoodList> getItems() {
            return items;
        }

        public List<SpecialsBean> getSpecials() {
            return specials;
        }

        public double getSpecial_amount() {
            return special_amount;
        }

        public double getPay_amount() {
            return pay_amount;
        }
    }

    /**
     * A separate class from Order.StatedBean with the same two fields; it is Serializable so that
     * DetailsBean can be serialized.
     */
    public static class StatedBean implements Serializable {
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ShipBean implements Serializable {
        private String contact_name;
        private String tel_number;
        private String address;
        /**
         * A double here, while Store.ConfigBean.ship_cost is an int.
         */
        private double ship_cost;

        public String getContact_name() {
            return contact_name;
        }

        public String getTel_number() {
            return tel_number;
        }

        public String getAddress() {
            return address;
        }

        public double getShip_cost() {
            return ship_cost;
        }
    }

    public static class GoodList implements Serializable {
        private String image;
        private String name;
        private double price;
        /**
         * An int that reads 0 when absent. A line's total, price times count, is not computed in
         * this class.
         */
        private int count;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * One special line, a text and an amount; DetailsBean keeps special_amount separately rather
     * than summing these.
     */
    public static class SpecialsBean implements Serializable {
        private String text;
        private double amount;

        public String getText() {
            return text;
        }

        public double getAmount() {
            return amount;
        }
    }
}
