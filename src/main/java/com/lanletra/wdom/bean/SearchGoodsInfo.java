/*
 * Holds one goods search hit with name, category, picture, prices and state text. It reports view
 * type 1, so it can share a multi-type list with order rows of type 0.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

public class SearchGoodsInfo implements MultiItemEntity {

    /**
     * goodsId : 949865921754533888
     * cnName : 华硕笔记本
     * typeCategoryId : 949866268956848128
     * saleCount : 0
     * initPrice : 2.99
     * originalPrice : 3999.00
     * goodsStateStr : 销售华南渠道，招商渠道，零售渠道
     */

    public String goodsId;
    public String cnName;
    public String typeCategoryId;
    public String pictureUrl;
    public String saleCount;
    public BigDecimal initPrice;
    public BigDecimal originalPrice;
    public String goodsStateStr;
    @Override
    public int getItemType() {
        return 1;
    }
}
