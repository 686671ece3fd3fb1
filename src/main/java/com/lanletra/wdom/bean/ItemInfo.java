package com.lanletra.wdom.bean;

/**
 * 子项请求实体类
 */
public class ItemInfo {

    /**
     * 物品ID
     */
    public String itemId;

    /**
     * 物品编号 类型
     */
    public String itemCode;

    /**
     * 物品名称
     */
    public String itemName;

    /**
     * 数量
     */
    public int num;
}
