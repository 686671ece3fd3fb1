/*
 * One cash record: title, time, int state, BigDecimal amount, trading id and remark.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetCashDetailInfo {
    public String title;
    public String time;
    public int state;
    public BigDecimal amount;
    public String tradingId;
    public String remark;
}
