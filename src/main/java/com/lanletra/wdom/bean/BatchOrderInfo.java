/*
 * Summary of one order import batch: ids, creation time, display strings for type, stage and
 * pattern, and three BigDecimal amounts.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class BatchOrderInfo {

    public String orderImportBatchId;
    public String batchCode;
    public String createTime;

    public String insertOrderCount;
    public String orderTypeStr;
    public String orderStageStr;
    public String orderPatternStr;
    public String remark;

    public BigDecimal totalAmount;
    public BigDecimal transportAmount;
    public BigDecimal goodsAmount;
}
