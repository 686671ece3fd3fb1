/*
 * Holds one analysis row: alliance amount, order amount and profit as BigDecimal, an int order
 * count, and a date kept as a String, each behind a plain getter and setter.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class HomeAnalysisInfo {
    /**
     * allianceAmount : 99.00
     * orderAmount : 99.00
     * orderCount : 99
     * profit : 99.00
     * date : 99
     */

    private BigDecimal allianceAmount;
    private BigDecimal orderAmount;
    /**
     * A primitive int, so an unset count reads 0 while the BigDecimal fields read null.
     */
    private int orderCount;
    private BigDecimal profit;
    /**
     * Held as a String, so sorting or comparing rows by date relies on the text format of the
     * value that was set.
     */
    private String date;

    public BigDecimal getAllianceAmount() {
        return allianceAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setAllianceAmount(BigDecimal allianceAmount) {
        this.allianceAmount = allianceAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public String getDate() {
        return date;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
