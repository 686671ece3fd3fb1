package com.lanletra.wdom.bean;

/**
 * Public fields with no accessors. businessNo is a String, so a code such as "01" keeps its
 * leading zero.
 */
public class HomePopupInfo {


    /**
     * noticeType 通知类型
     * 1、公告--客户端可跳转
     * 2、资讯--客户端可跳转
     * 3、交易通知--客户端可跳转
     * 4、系统通知
     *
     * businessNo 业务编号  业务类型 跳转说明
     *
     * 01	通知机制  跳转机制
     * 02	组织关系  跳转人脉
     * 03	通知公告  跳转通知公告
     * 04	供应商  暂缓
     * 05	新闻轮播  跳转新闻
     * 06	冲击爆破奖  跳转我的奖惩信息
     * 07	邀请注册  跳转赚取奖金信息
     * 08	结算报告  跳转佣金结算报告
     *
     * 编号01：
     * 01	内部行话  原编号保持不变，暂未确定
     * 02	抢单  跳转待议价信息
     * 03	配货  跳转待确认信息
     * 04	发货  跳转待发货信息
     * 05	评价  跳转代评价信息
     *
     * flagPop 是否弹出
     * 1.是 2.否
     */
    public String noticeId;
    public String noticeType;
    public String title;
    public String content;
    public String url;
    public String businessNo;
    public String businessValue;
    /**
     * isRemind is a primitive int and reads 0 when unset. flagPop stays a String code.
     */
    public int isRemind;
    public String flagPop;
}
