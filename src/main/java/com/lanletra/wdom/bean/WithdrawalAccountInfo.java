/*
 * Data holder for one withdrawal record: amount, account, code, state, type, way, time and remark.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class WithdrawalAccountInfo {

    public BigDecimal withdrawCashAmount;
    public String applyTime;
    public String withdrawCashAccount;
    public String remark;
    public String withdrawCashCode;
    /**
     * Being an int, a missing value leaves symbol at 0, which is neither income nor expense.
     */
    public int symbol;//符号，正为收入，负为支出
    public String withdrawCashState;
    public String withdrawCashType;
    public String withdrawCashWay;

}
