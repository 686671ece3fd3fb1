/*
 * Carries serial-number records and their query parameters in one type: paging and date range, SKU
 * details, creation data and prices.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class SequenceInfo {

    /**
     * pageNo : 1
     * pageSize : 20
     * openTime : 2018-08-21
     * endTime : 2018-08-28
     * serialNumberList : ["69969696","087698009"]
     * serialNumber : 087698009
     * bimUser :
     * shipmentPrice : 2.01
     * lastTime :
     * createUser : 张三
     * createTime :
     * remark : 张三
     * dealerSerialInfoId : 123456
     */

    public String pageNo;
    public String pageSize;
    public String openTime;
    public String endTime;
    public String serialNumber;
    public String bimUser;
    public BigDecimal shipmentPrice;
    public String lastTime;
    public String createUser;
    public String createTime;
    public String remark;
    public String dealerSerialInfoId;
    public String userId;
    public String channelName;
    public String dealerName;
    public String dealerAccount;
    public String skuCode;
    public String skuName;
    public String skuBatch;
    public String skuProductionDate;
    public String skuShelfLife;
    public String skuSupplier;
    public BigDecimal serialNum;

    public String state;
    /**
     * serialNumberList holds a single String, not a List.
     */
    public String serialNumberList;
}
