/*
 * Same shape as the balance detail bean: order id, code, display state and time, plus bill entries
 * with state, title, time and amount.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class CommissionProfitsDetailInfo {

    public String orderId;
    public String orderCode;
    public String orderDisplayState;
    public String orderTime;
    public List<BillBean> billList;

    public static class BillBean {
        public String state;
        public String title;
        public String time;
        public BigDecimal amount;
    }
}
