/*
 * Carries paging values plus state and type filters for a query.
 */
package com.lanletra.wdom.bean;

public class SaleOutReq {

    /**
     * pageSize : 10
     * handleState : 1
     * pageNo : 1
     */
    public int pageSize;
    public String handleState;
    public int pageNo;
    public String noticeType;
}
