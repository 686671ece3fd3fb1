package com.lanletra.wdom.bean;

/**
 * Spu list row. It has the same fields as SpuDetailInfo except goodsList.
 */
public class SpuInfo {

    /**
     * spuId : 944218972948492288
     * spuName : 大数据测试
     * spuPrice : 2.00
     * spuType : 1
     * spuNum : 2212
     * createTime : 2018-12-21
     * spuKeyword : 营养品,
     * spuCode : NVS89XUB
     * spuSaleCount : 0
     * spuState : 1
     * isEnable : 1
     * spuMarkingPrice : 6.00
     */

    public String spuId;
    public String spuName;
    /**
     * Strings such as 2.00. Parse before comparing numerically.
     */
    public String spuPrice;
    public String spuType;
    public String spuNum;
    public String createTime;
    public String spuPicUrl;
    public String spuKeyword;
    public String spuCode;
    public String spuSharePicUrl;
    public String spuSaleCount;
    public String spuState;
    public String isEnable;
    public String spuMarkingPrice;
    public String updateTime;
}
