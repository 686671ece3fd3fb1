/*
 * Carries keyword, state, type and paging values for an order query.
 */
package com.lanletra.wdom.bean;

public class OrderRequestInfo {
    public String keyWord;
    public String orderState;
    public int pageNo;
    public int pageSize;
    public String searchKey;
    public String state;
    public String type;
}
