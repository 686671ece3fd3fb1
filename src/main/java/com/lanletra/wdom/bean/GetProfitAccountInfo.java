/*
 * Holds alliance figures as public fields: names and counts as strings, promotion values for the
 * day, the month, last month, the year and all time as BigDecimal, and remainCount as an int that
 * defaults to 0.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetProfitAccountInfo {
    public String myAllianceName;
    public String myAllianceCount;		// 累计盟约贡献
    public BigDecimal yearPromotionValue;	// 累计盟约贡献价值
    public BigDecimal monthPromotionValue;	// 当月盟约贡献价值
    public BigDecimal dayPromotionValue;	// 当日盟约贡献价值
    public BigDecimal allPromotionValue;	// 累计盟约贡献价值
    public BigDecimal lastMonthPromotionValue;	// 上月盟约贡献价值
    public String belongAllianceCount;	// 共计盟约合伙人
    public String belongAllianceName;		// 所属盟约
    public int remainCount;				// 盟约合伙人额度
    public String myAllianceState;		// 0 盟约已结束其他务必填内容


}
