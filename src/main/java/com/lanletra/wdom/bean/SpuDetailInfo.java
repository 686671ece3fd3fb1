/*
 * Carries one SPU with the same fields as SpuInfo, plus the goods it groups in goodsList.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class SpuDetailInfo {

    /**
     * spuId : 6566806832184U9K
     * spuName : 哒哒
     * spuPrice : 34.00
     * spuType : 3
     * spuNum : 334
     * createTime : 2018-09-10
     * spuKeyword : null
     * spuCode : 45G0P8KR
     * spuSaleCount : 1
     * spuState : 1
     * isEnable : 1
     * spuMarkingPrice : 6.00
     * goodsList : [{"cnName":"蜜鼻涕","lhdPrice":"384.92","saleCount":"0","goodsId":"906831181614886914","lhdSavePrice":"0.00","goodsState":"1","funcCategoryId":"1212","glxPrice":"1312.00","originalPrice":"2212.89","typeCategoryId":"906829546622578690"}]
     */

    public String spuId;
    public String spuName;
    /**
     * Prices and counts such as spuPrice, spuNum and spuSaleCount are Strings, so any arithmetic
     * needs parsing first, for example turning "34.00" into a BigDecimal.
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
    /**
     * goodsList stays null until it is assigned.
     */
    public List<SystemGoodsInfo> goodsList;


}
