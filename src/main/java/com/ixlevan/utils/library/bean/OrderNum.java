/*
 * Gson data holder for a reply whose data field is one object with four order counts: to complete,
 * to receipt, to refund and to ship. The counts are plain ints, so a key that is missing from the
 * JSON leaves its count at 0. The snake_case names have to match the JSON keys, because Gson maps
 * fields by name.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;

public class OrderNum extends BaseBean {

    /**
     * data : {"to_complete_num":2,"to_receipt_num":0,"to_refund_num":0,"to_ship_num":0}
     */

    private NumBean data;

    public NumBean getData() {
        return data;
    }

    public void setData(NumBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the counts can be passed together through Java serialization, such as a
     * Bundle extra.
     */
    public static class NumBean implements Serializable{
        /**
         * to_complete_num : 2
         * to_receipt_num : 0
         * to_refund_num : 0
         * to_ship_num : 0
         */

        private int to_complete_num;
        private int to_receipt_num;
        private int to_refund_num;
        private int to_ship_num;

        public int getTo_complete_num() {
            return to_complete_num;
        }

        public void setTo_complete_num(int to_complete_num) {
            this.to_complete_num = to_complete_num;
        }

        public int getTo_receipt_num() {
            return to_receipt_num;
        }

        public void setTo_receipt_num(int to_receipt_num) {
            this.to_receipt_num = to_receipt_num;
        }

        public int getTo_refund_num() {
            return to_refund_num;
        }

        public void setTo_refund_num(int to_refund_num) {
            this.to_refund_num = to_refund_num;
        }

        public int getTo_ship_num() {
            return to_ship_num;
        }

        public void setTo_ship_num(int to_ship_num) {
            this.to_ship_num = to_ship_num;
        }
    }
}
