/*
 * Holds one order's settlement timeline: the order identifiers and display state, then billList
 * with one entry per step.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class SaleProfitsDetailInfo {

    /**
     * orderCode : 927926237758849024
     * orderId : 927926237988564992
     * orderTime : 2019-03-06 15:36:18
     * orderDisplayState : 待发货
     * billList : [{"title":"下单","amount":null,"time":"2019-03-06 15:36:18","state":"1"},{"title":"订单结算","amount":"0.00","time":"2019-03-07 09:48:16","state":"2"},{"title":"完成","amount":"0.00","time":"2019-03-07 11:48:39","state":"3"}]
     */

    public String orderCode;
    public String orderId;
    public String orderTime;
    public String orderDisplayState;
    public List<BillBean> billList;

    /**
     * amount is a nullable BigDecimal. The sample's first step has a null amount, so callers must
     * check it before formatting or adding.
     */
    public static class BillBean {
        /**
         * title : 下单
         * amount : null
         * time : 2019-03-06 15:36:18
         * state : 1
         */

        public String title;
        public BigDecimal amount;
        public String time;
        /**
         * state is text such as "1", not an int.
         */
        public String state;
    }
}
