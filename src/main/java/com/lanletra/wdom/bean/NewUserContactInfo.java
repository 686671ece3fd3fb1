/*
 * Holds team and contact counts, split by group and by card status. Every count is a BigDecimal,
 * so each one is null until it is assigned and needs a check before use.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

/**
 * Related counts such as teamG0Count and teamG0IndirectCount are stored separately, and nothing
 * here adds them together or derives one from another.
 */
public class NewUserContactInfo {

    /**
     * 团队人数合伙人数量G0
     */
    public BigDecimal teamG0Count;
    /**
     * 团队人数合伙人数量G0(非直属成员)
     */
    public BigDecimal teamG0IndirectCount;

    /**
     * 直属合伙人数量（非直有成员）
     */
    public BigDecimal partnerCount;

    /**
     * G0成员数量
     */
    public BigDecimal g0MemberCount;

    /**
     * 团队人数合伙人数量G1
     */
    public BigDecimal teamG1Count;

    /**
     * 团队人数合伙人数量G1(非直属成员)
     */
    public BigDecimal teamG1IndirectCount;

    /**
     * G1成员数量
     */
    public BigDecimal g1MemberCount;

    /**
     * G2成员数量
     */
    public BigDecimal g2MemberCount;

    /**
     * 直有用户数量（非直有成员）
     */
    public BigDecimal customerCount;

    /**
     * 即将掉卡
     */
    public BigDecimal impendingCardCount;

    /**
     * 已断开
     */
    public BigDecimal breakCount;

    /**
     * 有效
     */
    public BigDecimal validCardCount;

    /**
     * 已升级
     */
    public BigDecimal allCardCount;

    /**
     * 打卡用户
     */
    public BigDecimal cardUserCount;



}
