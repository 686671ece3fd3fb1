/*
 * Holds profit and market-fee balances as BigDecimal values, an int real-name state, and source
 * account and month strings.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class ProfitAccountInfo {
    public BigDecimal totalProfit;
    public BigDecimal profitCashed;
    public BigDecimal awaitingProfit;
    public BigDecimal availableMarketFee;
    public BigDecimal awatingMarketFee;
    public BigDecimal marketFeeCashed;

    public int realNameState;


    public String sourceAccountId;

    public String sourceMonth;
}
