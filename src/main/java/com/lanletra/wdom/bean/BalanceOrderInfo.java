/*
 * One order's balance line with its code, id, creation time, BigDecimal balance and a string-coded
 * cancel stage.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class BalanceOrderInfo {
    public String orderCode;
    public String orderId;
    public String createTime;
    public BigDecimal balance;
    public String cancelStage; // 1 已取消“未动款”  2 待回款   3已取消“已动款”   4退款中  5已完成
}
