/*
 * Holds one withdrawal record: its id, the distributor's name and account, way and type codes,
 * amount, handling time, state and remark.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class PaymentInfo {
    /**
     * dimWithdrawCashId : 837509921058168832
     * withdrawCashWay : 1
     * withdrawCashType : 1
     * withdrawCashAmount : 50.00
     * handleTime : 2018-11-05 17:07:36
     * handleState : 2
     * remark :
     */

    public String dimWithdrawCashId;
    public String distributorName;
    public String withdrawCashWay;
    public String withdrawCashType;
    public String distributorAccount;
    public BigDecimal withdrawCashAmount;
    public String handleTime;
    public String handleState;
    public String remark;

    /**
     * isCheck defaults to false and is not one of the sample's keys.
     */
    public boolean isCheck;
}
