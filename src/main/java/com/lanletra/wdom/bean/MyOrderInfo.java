/*
 * Holds one order's code, id, profit, goods payment and cancel stage. The amounts are BigDecimal,
 * so they do not suffer binary rounding.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class MyOrderInfo {

    /**
     * 采购人编号
     */
    public String orderCode;

    /**
     * 总收益
     */
    public BigDecimal profit;

    /**
     * 采购人ID
     */
    public String orderId;

    /**
     * 商品收付款
     */
    public BigDecimal goodsPaymentAmount;

    /**
     * 取消阶段(010010：招新退款,010020：留货金退款,020010：抢单资格)
     */
    public String cancelStage;
    /**
     * 创建时间
     */
    public String createTime;
}
