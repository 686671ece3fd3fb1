/*
 * One order's balance detail: order identity, display state and time, plus bill entries that each
 * carry a state, title, time and amount.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class BalanceDetailInfo {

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
