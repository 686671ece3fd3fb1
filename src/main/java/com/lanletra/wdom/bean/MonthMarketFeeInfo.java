/*
 * Holds a month's market fee summary: available, deducted and total amounts as BigDecimal, the
 * current month, and a list of per-entry details. marketList stays null if never filled.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class MonthMarketFeeInfo {

    //可用收率
    public BigDecimal availableMarketFee;
    //本月当前月
    public String currentMonth;

    //本月应扣收率
    public BigDecimal deductFee;
    public BigDecimal marketFee;
    public List<MarketInfo> marketList;

    /**
     * An int, so an absent value reads as 0.
     */
    public int realNameState;
    //收率账号的号
    public String sourceAccountId;

    //本月收率详情列表
    public static class MarketInfo {
        //采购人码
        public String code;
        //最后修改时间
        public String lastLogTime;
        //收率流水类型
        public String logType;
        //收率
        public BigDecimal marketFee;
        //创建时间
        public String time;
        //状态
        public String state;

    }
}
