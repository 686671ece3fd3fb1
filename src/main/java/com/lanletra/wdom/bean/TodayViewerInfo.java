/*
 * Data holder for one of today's viewers: user, head image, view count, contact, and today's and
 * total order amounts as BigDecimal.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class TodayViewerInfo {

    public String userId;
    public String headImageUrl;
    public String viewCount;
    public String wechatNickname;
    public String phoneNum;
    public BigDecimal todayOrderAmount;
    public BigDecimal totalOrderAmount;
}
