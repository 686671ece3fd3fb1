package com.lanletra.wdom.bean;

import java.math.BigDecimal;

/**
 * realNameState is a primitive int, so an absent value reads 0, the new state.
 */
public class MemberOrderInfo {
    //	BigDecimal	Y	可用余额之外的金额（保证金+服务费+待发货款）
    public BigDecimal bond;
    //积分总计	BigDecimal	Y	可用的的积分
    public BigDecimal points;
    //	BigDecimal	Y	优惠总金额（优惠券+积分 优惠）
    public BigDecimal totalPreferentialAmount;
    //    注册人实名认证状态0新增 1认证处理中 2 认证通过 3认证失败',
    public int realNameState;
}
