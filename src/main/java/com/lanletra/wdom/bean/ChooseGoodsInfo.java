/*
 * Serializable summary of one selectable SKU: id, name, picture, spec and two BigDecimal prices,
 * retail and marking.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ChooseGoodsInfo implements Serializable {
    public String skuGoodsId;
    public String picUrl;
    public String skuGoodsName;
    public String spec;
    public BigDecimal retailPrice;
    public BigDecimal markingPrice;
}
