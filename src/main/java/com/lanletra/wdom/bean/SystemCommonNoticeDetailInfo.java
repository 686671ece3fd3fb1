/*
 * Data holder for one customer notice's detail. It has the same fields as SystemCommonNotice
 * except the authorization ID, and every value is a string.
 */
package com.lanletra.wdom.bean;

public class SystemCommonNoticeDetailInfo {

    public String customerNoticeId;
    public String noticeType;
    public String noticeContent;
    public String outline;
    public String displayState;
    public String displayTimeStart;
    public String displayTimeEnd;
    public String noticeAuth;
    public String displayPosition;
    public String noticeState;
}
