/*
 * Holds a list of gift entries alongside whatever BaseBean carries. Each GiftBean carries an id,
 * an item id, a name, an image, a description, a price and a gift text, and its field names match
 * the JSON keys in the sample comment. Nothing in this class assigns a field, so each keeps its
 * Java default until it is filled from outside.
 */
package com.ixlevan.utils.library.bean;

import java.io.Serializable;
import java.util.List;

public class Gift extends BaseBean {

    /**
     * data : [{"id":"","item_id":"","name":"","image":"","desc":"","price":0,"gift":""}]
     */

    private List<GiftBean> data;

    public List<GiftBean> getData() {
        return data;
    }

    /**
     * Implements Serializable, unlike the wrapper Gift, so one entry can be serialized on its own.
     */
    public static class GiftBean implements Serializable {
        private String id;
        private String item_id;
        private String name;
        private String image;
        private String desc;
        /**
         * A double, so it reads 0 when the reply omits it.
         */
        private double price;
        private String gift;

        public String getId() {
            return id;
        }

        public String getItem_id() {
            return item_id;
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

        public String getGift() {
            return gift;
        }
    }
}
