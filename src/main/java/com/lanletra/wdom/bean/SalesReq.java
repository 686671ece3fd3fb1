package com.lanletra.wdom.bean;

/**
 * Sales query filter.
 */
public class SalesReq {



    /**
     * thingTypeId : 1
     * purchaseBatchCode : sasaas
     * goodsCode : asa@1
     * distributorName : 啦啦啦
     * openTime : 2018-02-02 00:00:00
     * endTime : 2018-04-04 23:59:59
     * skuName : 洗衣液
     * skuId : 12123131
     * distributorId : 1123212
     * distributorAccount : 112312312
     * distributorLevel : 2
     * skuCode : 1
     * pageNo : 1
     */

    public String thingTypeId;
    public String purchaseBatchCode;
    public String goodsCode;
    public String distributorName;
    /**
     * The sample range covers whole days, from 00:00:00 on the open day to 23:59:59 on the end
     * day.
     */
    public String openTime;
    public String endTime;
    public String skuName;
    public String skuId;
    public String distributorId;
    public String distributorAccount;
    public String distributorLevel;
    public String skuCode;
    /**
     * Paging ints send 0 when unset.
     */
    public int pageNo;
    public int pageSize;
    public String billCode;
    public String goodsName;
}
