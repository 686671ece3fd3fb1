/*
 * Holds account money figures behind private fields with getters and setters: cash, balance, bond
 * and profit, together with their pending, in-transit, monthly and cumulative parts, plus an int
 * real-name state.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetInitDataInfo {

    /**
     * Every BigDecimal field stays null until set, so callers that add or format these values
     * should check for null first.
     */
    private BigDecimal monthCashBond;
    private BigDecimal monthCashProfit;//当月提现
    private BigDecimal cash;
    private BigDecimal cashOnWay;
    private BigDecimal balance;
    private BigDecimal bond;
    private BigDecimal awatingBond;
    private BigDecimal profit;
    private BigDecimal awatingProfit;
    private BigDecimal cumulativeProfit;
    /**
     * Being an int, this defaults to 0 when never set, which lies outside the documented values 1
     * and 2.
     */
    private int realNameState; //  (1 未认证  2通过)

    /**
     * Getters return the stored reference directly; BigDecimal is immutable, so sharing it cannot
     * change this object's state.
     */
    public BigDecimal getMonthCashBond() {
        return monthCashBond;
    }

    public BigDecimal getMonthCashProfit() {
        return monthCashProfit;
    }

    /**
     * Setters accept null and store it as is, with no check on sign or scale.
     */
    public void setMonthCashBond(BigDecimal monthCashBond) {
        this.monthCashBond = monthCashBond;
    }

    public void setMonthCashProfit(BigDecimal monthCashProfit) {
        this.monthCashProfit = monthCashProfit;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public BigDecimal getCashOnWay() {
        return cashOnWay;
    }

    public void setCashOnWay(BigDecimal cashOnWay) {
        this.cashOnWay = cashOnWay;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getBond() {
        return bond;
    }

    public void setBond(BigDecimal bond) {
        this.bond = bond;
    }

    public BigDecimal getAwatingBond() {
        return awatingBond;
    }

    public void setAwatingBond(BigDecimal awatingBond) {
        this.awatingBond = awatingBond;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public BigDecimal getAwatingProfit() {
        return awatingProfit;
    }

    public void setAwatingProfit(BigDecimal awatingProfit) {
        this.awatingProfit = awatingProfit;
    }

    public BigDecimal getCumulativeProfit() {
        return cumulativeProfit;
    }

    public void setCumulativeProfit(BigDecimal cumulativeProfit) {
        this.cumulativeProfit = cumulativeProfit;
    }

    public int getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(int realNameState) {
        this.realNameState = realNameState;
    }
}
