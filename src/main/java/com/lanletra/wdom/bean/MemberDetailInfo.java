/*
 * Holds one member's profile and contribution figures, each time window (day, week, month, year
 * and total) kept as a BigDecimal amount paired with a rank string. The private fields are reached
 * only through plain getters and setters that neither check nor convert values. A BigDecimal field
 * stays null until set, so callers that add or show amounts must handle null. The ranks are
 * Strings, so sorting them as text puts "10" before "9".
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class MemberDetailInfo {

    private String distributorId;
    private String name;
    private String levelStr;
    private String tel;
    private String joinTime;
    private String state;
    /**
     * Each *Toil amount pairs with the *Rank field declared right after it. Code that adds a new
     * period should add both fields and both pairs of accessors.
     */
    private BigDecimal totalToil;
    private String totalRank;
    private BigDecimal monthToil;
    private String monthRank;
    private BigDecimal weekToil;
    private String weekRank;
    private BigDecimal dayToil;
    private String dayRank;
    /**
     * A count kept as a String, so arithmetic on it needs parsing first.
     */
    private String unionMemberCount;
    private BigDecimal yearToil;
    private String yearRank;

    public String getUnionMemberCount() {
        return unionMemberCount;
    }

    public void setUnionMemberCount(String unionMemberCount) {
        this.unionMemberCount = unionMemberCount;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public BigDecimal getDayToil() {
        return dayToil;
    }

    public void setDayToil(BigDecimal dayToil) {
        this.dayToil = dayToil;
    }

    public String getDayRank() {
        return dayRank;
    }

    public void setDayRank(String dayRank) {
        this.dayRank = dayRank;
    }

    public BigDecimal getWeekToil() {
        return weekToil;
    }

    public void setWeekToil(BigDecimal weekToil) {
        this.weekToil = weekToil;
    }

    public String getWeekRank() {
        return weekRank;
    }

    public void setWeekRank(String weekRank) {
        this.weekRank = weekRank;
    }

    public BigDecimal getMonthToil() {
        return monthToil;
    }

    public void setMonthToil(BigDecimal monthToil) {
        this.monthToil = monthToil;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public BigDecimal getYearToil() {
        return yearToil;
    }

    public void setYearToil(BigDecimal yearToil) {
        this.yearToil = yearToil;
    }

    public String getYearRank() {
        return yearRank;
    }

    public void setYearRank(String yearRank) {
        this.yearRank = yearRank;
    }

    public BigDecimal getTotalToil() {
        return totalToil;
    }

    public void setTotalToil(BigDecimal totalToil) {
        this.totalToil = totalToil;
    }

    public String getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(String totalRank) {
        this.totalRank = totalRank;
    }
}
