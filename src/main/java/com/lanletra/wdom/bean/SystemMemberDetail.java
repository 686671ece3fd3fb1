/*
 * Data holder for a member's account detail: identity and referral chain, points, and the running
 * totals of profits, fees, withdrawals and invoice amounts. Identity and referral data are
 * strings, while every money or point quantity is a BigDecimal. Nothing here computes or checks
 * the totals.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class SystemMemberDetail {

    public String companyName;
    public BigDecimal point;//可用积分
    public String recommendName; //推荐人用户名
    public String fullName;//真实姓名
    public String allianceNumber;//联盟号
    public String tel;
    public String nickName;//昵称
    public String userHeadImg; //头像地址
    public String userId;//用户ID
    public String recommendNumber;//推荐联盟号
    public String userState;
    public String level;//分销商等级
    public String shopId;
    public String wechatNickname;
    public String hierarchicalNumber;//推荐人联盟号
    public String hierarchicalName;//推荐人真实姓名
    public String hierarchicalG0Number;//直属G0联盟号
    public String hierarchicalG1Number;//推荐的G0联盟号
    public String hierarchicalG2Number;//推荐的人G1联盟号

    /**
     * Java starts these BigDecimal fields as null rather than zero, so any field the data leaves
     * out stays null. Callers must null-check before adding or comparing, or they will get a
     * NullPointerException.
     */
    public BigDecimal pointDeductionSum;
    public BigDecimal cumulativeSaleProfits;//累计平销利润
    public BigDecimal cumulativeEgalitarianProfits;//累计平级利润
    public BigDecimal cumulativePoints;//累计获得积分数量
    public BigDecimal cumulativeAllianceProfit;//累计联盟利润
    public BigDecimal alreadyMarketFee;//已发放推广费
    public BigDecimal cumulativeCommissionProfit;//累计佣金利润
    public BigDecimal availableMarketFee;//可领取推广费
    public BigDecimal totalServiceCharge;//累计公共保养基金（联盟费）
    public BigDecimal confirmAllianceFee;//待确认联盟费
    public BigDecimal confirmTotalFee;//待确认公共基金
    public BigDecimal confirmEgalitarianFee;//待确认同级费
    public BigDecimal profits;//可提取利润
    public BigDecimal bond; //可提取保证金
    public BigDecimal historicalWithdrawProfits; //已提取利润
    public BigDecimal historicalWithdrawBond; //已提取保证金
    public BigDecimal invoiceState0Amount;
    public BigDecimal invoiceState1Amount;
    public String yearCardEndTime;
}
