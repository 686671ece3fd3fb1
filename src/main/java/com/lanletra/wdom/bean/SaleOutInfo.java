/*
 * Holds one after-sale order with its recipient, transport and state text, plus the goods lines it
 * covers in orderAfterGoodsList. Both the order and its lines implement Serializable, so the whole
 * object can be passed as a Serializable.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SaleOutInfo implements Serializable {
    /**
     * afterTypeStr : 退货
     * handleState : 1
     * orderAfterId : 1
     * orderCode : 45
     * orderStateStr : 待审核
     * orderTime : 454545
     * orderType : 1
     * recipientArea : 收货地址
     * transportNo : A85458658657
     * transportTime : 2020-5-24 15:53:02
     * orderAfterGoodsList : [{"num":5,"originalPrice":"251","paymentPrice":"2515"}]
     */

    public String afterTypeStr;
    public String handleState;
    public String orderAfterId;
    public String orderCode;
    public String orderStateStr;
    public String orderTime;
    public String orderType;
    public String recipientArea;
    public String recipientDetailAddress;
    public String recipientName;
    public String recipientPhoneNum;
    public String transportNo;
    public String transportTime;
    /**
     * Each line keeps its own transport state text, separate from the order-level transportNo and
     * transportTime.
     */
    public List<OrderAfterGoodsList> orderAfterGoodsList;
    public BigDecimal transportAmount;

    public static class OrderAfterGoodsList implements Serializable{
        /**
         * num : 5
         * originalPrice : 251
         * paymentPrice : 2515
         */

        public String goodsName;
        /**
         * num is an Integer, so it can be null, and unboxing it without a check throws
         * NullPointerException.
         */
        public Integer num;
        public BigDecimal originalPrice;
        public BigDecimal paymentPrice;
        public String goodsPictureUrl;
        public String transportStateStr;
    }
}
