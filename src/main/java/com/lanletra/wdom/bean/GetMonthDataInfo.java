/*
 * Month figures: expected revenue as a BigDecimal, a variance kept as a string and an int mark
 * beside it, all behind getters and setters.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetMonthDataInfo {
    private BigDecimal monthExpectsRevenue;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    private String variance;
    /**
     * An int, so it reads 0 until set.
     */
    private int varianceMark;

    public int getVarianceMark() {
        return varianceMark;
    }

    public void setVarianceMark(int varianceMark) {
        this.varianceMark = varianceMark;
    }

    public String getVariance() {
        return variance;
    }

    public BigDecimal getMonthExpectsRevenue() {
        return monthExpectsRevenue;
    }

    public void setVariance(String variance) {
        this.variance = variance;
    }

    public void setMonthExpectsRevenue(BigDecimal monthExpectsRevenue) {
        this.monthExpectsRevenue = monthExpectsRevenue;
    }
}
