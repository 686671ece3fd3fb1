/*
 * One coupon with its texts, validity times, string counts for receiving and using, a type code, a
 * campaign id and a selection flag.
 */
package com.lanletra.wdom.bean;

public class CouponInfo {
    public String couponId;
    public String title;//标题
    public String note;///内容
    public boolean isCheck;
    public String beginTime;
    public String endTime;
    public String mayReceiveNum;//可领取次数
    public String mayUseNum;//可使用次数
    public String couponType;//优惠券类型1.无门槛 2.满折金额赠送3.积分门槛4.新人礼包
    public String campaignId;

}
