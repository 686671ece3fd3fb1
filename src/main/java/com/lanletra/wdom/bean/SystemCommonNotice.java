/*
 * Data holder for a customer notice that carries an authorization ID, with its type, content,
 * outline, display window, position, auth and state. All values are kept as strings.
 */
package com.lanletra.wdom.bean;

public class SystemCommonNotice {

    public String customerNoticeId;
    public String authorizationId;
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
