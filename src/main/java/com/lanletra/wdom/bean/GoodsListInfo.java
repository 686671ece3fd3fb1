/*
 * One selectable goods entry: a name, an id and an isCheck flag that starts false.
 */
package com.lanletra.wdom.bean;

public class GoodsListInfo {
    public String goodsName;
    public String goodsId;
    public boolean isCheck;
}
