/*
 * Holds one account's money figures (balance, profit and a settlement total) as BigDecimal, plus
 * two counts kept as strings. It extends SimpleBannerInfo so an instance can be an item in an
 * XBanner list.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.math.BigDecimal;

public class GetMyAccountInfo extends SimpleBannerInfo {


    /**
     * balance : 1000.00
     * profit : 500.00
     */

    private BigDecimal balance;
    private BigDecimal profit;
    /**
     * Kept as a String, not a number, so a caller doing arithmetic must parse it first; an unset
     * value is null.
     */
    private String cardNum;// 年卡数量
    private String bottleNum;// 酒券数量
    private BigDecimal total;// 结算额度

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBottleNum() {
        return bottleNum;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setBottleNum(String bottleNum) {
        this.bottleNum = bottleNum;
    }

    /**
     * Returns null as the banner URL, so the item's data lives in its fields rather than in an
     * image address.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
