/*
 * Request fields for handling one after-sale record: its state, total and reduced amounts, remark
 * and a flag.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class AfterHandleReq {

    public String orderAfterId;
    public String handleState;
    public BigDecimal handleTotalAmount;
    public BigDecimal handleReduceAmount;
    public String remark;
    public String recourseFlag;
}
