/*
 * Holds one store's profile as a single StoreBean: identity and contact fields, coordinates, a
 * stated flag, and four nested groups for credit, fund, statistics and config. All nested types
 * are Serializable, so a StoreBean can be serialized as a whole. Only stated has a setter, so it
 * is the one value that can change on the object after parsing; every other value is replaced only
 * by a new reply object.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;

public class Store extends BaseBean {

    /**
     * data : {"id":"","name":"","icon":"","stated":true,"address":"","street":"","phone":"",
     * "latitude":0,"longitude":0,"credit":{"score":100},"fund":{"amount":0,"quota":0},
     * "statistics":{"day_sale_amount":0,"total_sale_amount":0},
     * "config":{"ship_flag":true,"ship_distance":3,"min_cost":20,"ship_cost":5}}
     */

    private StoreBean data;

    public StoreBean getData() {
        return data;
    }

    public static class StoreBean implements Serializable {
        private String id;
        private String name;
        private String icon;
        /**
         * The only mutable field. setStated changes it on the held object only and sends nothing
         * to the server.
         */
        private boolean stated;
        private String address;
        private String street;
        private String phone;
        /**
         * Both coordinates read 0 when absent, and 0 is also a valid coordinate, so absence cannot
         * be detected from these values.
         */
        private double latitude;
        private double longitude;
        /**
         * Each nested object stays null when its key is absent, so the nested getters return null
         * in that case.
         */
        private CreditBean credit;
        private FundBean fund;
        private StatisticsBean statistics;
        private ConfigBean config;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isStated() {
            return stated;
        }

        public void setStated(boolean stated) {
            this.stated = stated;
        }

        public String getAddress() {
            return address;
        }

        public String getStreet() {
            return street;
        }

        public String getPhone() {
            return phone;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public CreditBean getCredit() {
            return credit;
        }

        public FundBean getFund() {
            return fund;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public ConfigBean getConfig() {
            return config;
        }
    }

    public static class CreditBean implements Serializable {
        private int score;

        public int getScore() {
            return score;
        }
    }

    public static class FundBean implements Serializable {
        /**
         * The fund amount and quota are doubles read as they are; nothing here compares one with
         * the other.
         */
        private double amount;
        private double quota;

        public double getAmount() {
            return amount;
        }

        public double getQuota() {
            return quota;
        }
    }

    public static class StatisticsBean implements Serializable {
        /**
         * Daily and total sales are separate values from the reply; neither is derived from the
         * other.
         */
        private double day_sale_amount;
        private double total_sale_amount;

        public double getDay_sale_amount() {
            return day_sale_amount;
        }

        public double getTotal_sale_amount() {
            return total_sale_amount;
        }
    }

    /**
     * ship_distance, min_cost and ship_cost are ints here, while the money fields elsewhere, such
     * as OrderDetails.ShipBean.ship_cost, are doubles.
     */
    public static class ConfigBean implements Serializable {
        private boolean ship_flag;
        private int ship_distance;
        private int min_cost;
        private int ship_cost;

        public boolean isShip_flag() {
            return ship_flag;
        }

        public int getShip_distance() {
            return ship_distance;
        }

        public int getMin_cost() {
            return min_cost;
        }

        public int getShip_cost() {
            return ship_cost;
        }
    }
}
