/*
 * Data holder for a goods item: its identity, codes, brand, category, picture, effective period,
 * stock, sales and tiered pricing. Most values are strings, while stock and sales counts are
 * BigDecimal. Each PriceLevel entry describes one price tier with its own time window.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class SystemGoodsInfo {

    public String goodsId;
    public String goodsState;
    public String cnName;
    public String goodsCode;
    public String goodsInfo;
    public String goodsSkuInfo;
    public String updateTime;
    public String createTime;
    public String categoryName;
    public String brandId;
    public String brandName;
    public String pictureUrl;
    /**
     * Null until set, so a goods item with no tiers must be null-checked before it is iterated.
     */
    public List<PriceLevel> priceLevel;
    public String userId;
    public String failureTime;
    public String effectiveTime;
    public String isEffective;
    public String eventGoods;
    /**
     * The top-level prices are strings, while PriceLevel.initPrice is a BigDecimal, so comparing
     * them needs an explicit conversion.
     */
    public String initPrice;
    public String basePrice;
    public String goodsType;
    public String markingPrice;
    public String state;
    public BigDecimal availableNum;
    public BigDecimal referenceValueStock;
    public BigDecimal actualSale;
    public BigDecimal virtualSale;

    /**
     * One price tier: a level name, an initial price, four cost prices from l0 to l3, an active
     * window given by begin and end time strings, and an achievement amount.
     */
    public static class PriceLevel {

        public String levelName;
        public BigDecimal initPrice;
        public String forUsers;
        public BigDecimal l0CostPrice;
        public BigDecimal l1CostPrice;
        public BigDecimal l2CostPrice;
        public BigDecimal l3CostPrice;
        public String beginTime;
        public String endTime;
        public String egalitarianPer;
        public BigDecimal achievement;
    }
}
