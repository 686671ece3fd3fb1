/*
 * Carries the values for saving one configuration: its ids, its name and a list of goods
 * relations.
 */
package com.lanletra.wdom.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存新增打卡配置接口参数
 */
public class SaveMilkGoodsInfo {


    /**
     * cardGoodsId : 1
     * cardGoodsName : String
     * cardConfigId : 1
     * pimCardConfigGoodsRelaList : [{"goodsId":"949436049033785344","goodsName":"女王","type":1,"goodsNum":1,"repeat":"30"}]
     */

    public String cardGoodsId;
    public String cardGoodsName;
    public String cardConfigId;
    /**
     * Starts as an empty ArrayList, so items can be added without a null check.
     */
    public List<MilkGoodsInfo> pimCardConfigGoodsRelaList = new ArrayList<>();
}
