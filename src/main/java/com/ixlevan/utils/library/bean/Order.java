/*
 * Holds a list of order summaries. Each OrderBean has an id, an image, a body text, a stated code
 * and description, a shipable flag, ship contact details and an amount. The nested StatedBean and
 * ShipBean are separate classes from the same-named ones in OrderDetails.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class Order extends BaseBean {

    /**
     * data : [{"id":"","image":"","body":"","stated":{"code":0,"desc":""},"shipable":true,
     * "ship":{"address":"","contact_name":"","tel_number":""},"amount":0}]
     */

    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public static class OrderBean {
        private String id;
        private String image;
        private String body;
        /**
         * A code and description pair. Its meaning is not interpreted here, so callers compare
         * getCode() themselves.
         */
        private StatedBean stated;
        /**
         * Reads false when absent. Nothing ties it to ship, which may be null either way.
         */
        private boolean shipable;
        private ShipBean ship;
        /**
         * A double, so it reads 0 when the reply omits it.
         */
        private double amount;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getBody() {
            return body;
        }

        public StatedBean getStated() {
            return stated;
        }

        public boolean isShipable() {
            return shipable;
        }

        public ShipBean getShip() {
            return ship;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * Not Serializable, unlike OrderDetails.StatedBean; the two classes are not interchangeable.
     */
    public static class StatedBean {
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Has no ship_cost and is not Serializable, unlike OrderDetails.ShipBean.
     */
    public static class ShipBean {
        private String address;
        private String contact_name;
        private String tel_number;

        public String getAddress() {
            return address;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getTel_number() {
            return tel_number;
        }
    }
}
