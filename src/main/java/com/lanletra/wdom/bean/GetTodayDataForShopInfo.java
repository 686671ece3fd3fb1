/*
 * Holds a shop's figures for today, with yesterday's payment rate for comparison. The amount is a
 * BigDecimal and every other figure is a String, each behind a plain getter and setter.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetTodayDataForShopInfo {
    /**
     * todayAmount : 99.00
     * todayCount : 99.00
     * todayCustomer : 99.00
     * todayVisits : 99
     * todayPaymentRate : 99.99
     * yesterdayPaymentRate : 99.00
     */

    private BigDecimal todayAmount;
    /**
     * The count, customer, visit and rate figures are strings, so comparing or summing them needs
     * parsing first; only todayAmount can be used directly in BigDecimal arithmetic.
     */
    private String todayCount;
    private String todayCustomer;
    private String todayVisits;
    /**
     * A String rather than a number, so a value such as "99.99" must be parsed before two days'
     * rates can be compared.
     */
    private String todayPaymentRate;
    private String yesterdayPaymentRate;

    public String getYesterdayPaymentRate() {
        return yesterdayPaymentRate;
    }

    public BigDecimal getTodayAmount() {
        return todayAmount;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public String getTodayCustomer() {
        return todayCustomer;
    }

    public String getTodayPaymentRate() {
        return todayPaymentRate;
    }

    public String getTodayVisits() {
        return todayVisits;
    }

    public void setYesterdayPaymentRate(String yesterdayPaymentRate) {
        this.yesterdayPaymentRate = yesterdayPaymentRate;
    }

    public void setTodayAmount(BigDecimal todayAmount) {
        this.todayAmount = todayAmount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public void setTodayCustomer(String todayCustomer) {
        this.todayCustomer = todayCustomer;
    }

    public void setTodayPaymentRate(String todayPaymentRate) {
        this.todayPaymentRate = todayPaymentRate;
    }

    public void setTodayVisits(String todayVisits) {
        this.todayVisits = todayVisits;
    }
}
