/*
 * Three long times: the start and end of a cash window, plus a current time.
 */
package com.lanletra.wdom.bean;

public class CashRangeLimitInfo {

    public long cashEndTime;
    public long cashStartTime;
    public long nowTime;
}
