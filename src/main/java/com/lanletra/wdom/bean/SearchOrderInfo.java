/*
 * Holds one order search hit with recipient, transport and amount fields, and reports view type 0
 * for a multi-type list. It mirrors SearchInfo.OrderInfo field for field.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

public class SearchOrderInfo implements MultiItemEntity {

    /**
     * orderId : 122921286509727744
     * totalAmount : 3200.00
     * orderCode : 122921286513922048
     * createTime : 2019-10-17 15:58:13
     * transportNo : null
     * transportTime : null
     * goodsPaymentAmount : 3200.00
     * transportAmount : 0.00
     * recipientProvince : 福建
     * servAmount : 0.00
     * orderPatternStr : 转正后
     * orderStageStr : 第一阶段
     * remark :
     */

    public String orderId;
    /**
     * totalAmount is stored, not derived. In the sample it equals goodsPaymentAmount 3200.00 plus
     * transportAmount 0.00 plus servAmount 0.00, but nothing here checks that.
     */
    public BigDecimal totalAmount;
    public String orderCode;
    public String createTime;
    public String transportNo;
    public String transportTime;
    public BigDecimal goodsPaymentAmount;
    public BigDecimal transportAmount;
    public String recipientProvince;
    public String recipientCity;
    public String recipientCounty;
    public String recipientAddressDetail;
    public String recipientName;
    public String recipientPhoneNum;
    public BigDecimal servAmount;
    public String orderPatternStr;
    public String orderStageStr;
    public String orderTypeStr;
    public String remark;

    /**
     * Returns 0, the same value as SearchInfo.OrderInfo.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
