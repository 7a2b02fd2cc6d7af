/*
 * Holds a list of withdrawal records, each a type code, a stated code and an amount.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class WithdrawalBean extends BaseBean {

    /**
     * data : [{"type":2,"stated":0,"amount":0}]
     * type : 0 平台, 1 支付宝, 2 微信
     * stated : 0 申请中, 1 同意, 2 成功, 3 失败, 9 拒绝
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both codes stay plain ints whose meanings are listed in the comment above. Nothing maps
         * them, so an unlisted code is kept as it is.
         */
        private int type;
        private int stated;
        private double amount;

        public int getType() {
            return type;
        }

        public int getStated() {
            return stated;
        }

        public double getAmount() {
            return amount;
        }
    }
}
