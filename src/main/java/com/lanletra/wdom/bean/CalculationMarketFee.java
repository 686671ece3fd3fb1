/*
 * A market fee total plus the list of applications, each with its own fee and time.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class CalculationMarketFee {

    public BigDecimal marketFee;
    public List<ApplyMarketList> applyMarketList;

    public static class ApplyMarketList {
        public BigDecimal total_fee;
        public String apply_time;
    }
}
