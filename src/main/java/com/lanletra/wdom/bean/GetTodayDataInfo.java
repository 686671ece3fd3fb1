/*
 * Holds one day's performance figures: team, personal and union performance plus expected revenue
 * as BigDecimal, and the order count as an int, each with a plain getter and setter.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetTodayDataInfo {

    /**
     * todayTeamPerformance : 9999.00
     * todayPerformance : 50.00
     * todayOrderCount : 2
     * todayExpectsRevenue : 100.00
     * todayUnionPerformance : 0.00
     */

    private BigDecimal todayTeamPerformance;
    /**
     * The BigDecimal fields are null until set, so adding them (e.g. personal plus union) needs a
     * null check first, since BigDecimal.add throws on a null argument.
     */
    private BigDecimal todayPerformance;
    /**
     * A primitive int, so a missing count reads as 0 rather than null, unlike the BigDecimal
     * fields beside it.
     */
    private int todayOrderCount;
    private BigDecimal todayExpectsRevenue;
    private BigDecimal todayUnionPerformance;


    public BigDecimal getTodayExpectsRevenue() {
        return todayExpectsRevenue;
    }

    public BigDecimal getTodayPerformance() {
        return todayPerformance;
    }

    public BigDecimal getTodayTeamPerformance() {
        return todayTeamPerformance;
    }

    public BigDecimal getTodayUnionPerformance() {
        return todayUnionPerformance;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayTeamPerformance(BigDecimal todayTeamPerformance) {
        this.todayTeamPerformance = todayTeamPerformance;
    }

    public void setTodayExpectsRevenue(BigDecimal todayExpectsRevenue) {
        this.todayExpectsRevenue = todayExpectsRevenue;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public void setTodayPerformance(BigDecimal todayPerformance) {
        this.todayPerformance = todayPerformance;
    }

    public void setTodayUnionPerformance(BigDecimal todayUnionPerformance) {
        this.todayUnionPerformance = todayUnionPerformance;
    }

}
