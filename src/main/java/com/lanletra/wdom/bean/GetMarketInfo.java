/*
 * A month label, a BigDecimal market fee and the list of applications, each with a fee and time.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class GetMarketInfo {
    public String currentMonth;
    public BigDecimal marketFee;
    public List<ApplyMarketList> applyMarketList;

    public static class ApplyMarketList {
        public BigDecimal totalFee;
        public String applyTime;
    }
}
