/*
 * Holds one SKU's identity and stock quantities. The four quantities are separate BigDecimal
 * values, and none of them is derived from the others here.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuInfo implements Serializable {


    /**
     * skuId : 1
     * skuName : 红富士苹果
     * skuCode : sku-1
     * skuLevel : 0
     * actualNum :
     * availableNum : 20
     */

    public String skuId;
    public String skuName;
    public String skuCode;
    public String skuLevel;
    public BigDecimal actualNum;
    public BigDecimal availableNum;
    public BigDecimal reservedNum;
    public BigDecimal lockNum;
}
