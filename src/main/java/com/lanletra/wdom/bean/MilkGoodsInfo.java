/*
 * Serializable goods entry under a card configuration; two separate state strings (state and
 * goodsState) exist.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;

public class MilkGoodsInfo implements Serializable {

    public String cardConfigId;
    public String goodsId;
    public String userId;
    public String createUser;
    public String goodsCode;
    public String state;
    public String goodsName;

    public String goodsState;
    public  String createTime;
}
