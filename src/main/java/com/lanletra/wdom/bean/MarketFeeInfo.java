/*
 * One account's monthly market fee summary, with BigDecimal amounts and month labels kept as
 * strings.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class MarketFeeInfo {

    public String sourceAccountId;
    public String state;
    public BigDecimal totalMarketFee;
    public String yearMonth;
    public String currentMonth;
    public BigDecimal availableMarketFee;
    public BigDecimal deductFee;
}
