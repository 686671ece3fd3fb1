/*
 * Serializable price snapshot for one named item; every price and volume field is a string, so
 * numeric comparison needs parsing first.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;

/**
 * 当前价格
 */
public class CoinInfo implements Serializable {
    public String name;
    public String ask;
    public String bid;
    public String close;
    public String open;

    /**
     * 最新成交价
     */
    public String priceLast;

    /**
     * 24小时成交量
     */
    public String vol24;

    public String amountPercent;

    /**
     * 24小时涨跌幅
     */
    public String riseRate24;
}
