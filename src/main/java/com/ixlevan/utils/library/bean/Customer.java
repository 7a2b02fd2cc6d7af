/*
 * Gson data holder for a reply whose data field is a list of customer entries. Each CustomerBean
 * keeps one customer's balance, group, offline flag, remark, unsettled amount, user id and
 * sortLetters. Fields are filled by name, so the snake_case field names have to match the JSON
 * keys exactly.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Customer extends BaseBean {

    /**
     * Stays null if the reply has no data key, so check before iterating.
     */
    private List<CustomerBean> data;

    public List<CustomerBean> getData() {
        return data;
    }

    public void setData(List<CustomerBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a single entry can be passed whole through Java serialization, such as a
     * Bundle extra.
     */
    public static class CustomerBean implements Serializable{
        /**
         * balance : 0
         * group : 0
         * offline_flag : false
         * remark : null
         * un_settle_amount : 0
         * sortLetters:""
         */

        private double balance;
        private int group;
        private boolean offline_flag;
        private String remark;
        private double un_settle_amount;
        /**
         * Kept as a string; it is not among the keys listed in the sample above, so it stays null
         * when the reply leaves it out.
         */
        private String user_id;
        /**
         * Has only a getter and setter here and nothing in this class fills it, so it stays null
         * unless the JSON carries it or a caller sets it.
         */
        private String sortLetters;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public boolean isOffline_flag() {
            return offline_flag;
        }

        public void setOffline_flag(boolean offline_flag) {
            this.offline_flag = offline_flag;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getUn_settle_amount() {
            return un_settle_amount;
        }

        public void setUn_settle_amount(double un_settle_amount) {
            this.un_settle_amount = un_settle_amount;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
