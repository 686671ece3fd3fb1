/*
 * Groups a goods list, an item list, a description and two int counts as public fields.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class Goods {
    public List<GoodsListInfo> goodsList;
    public String itemDescribe;
    public int totalNum;
    public int onceNum;
    public List<ItemInfo> itemList;
}
