package com.lanletra.wdom.bean;

/**
 * Keyword search with paging.
 */
public class SearchReq {

    /**
     * pageSize : 10
     * keyWord : 测试
     * pageNo : 1
     */

    public int pageSize;
    public String keyWord;
    public int pageNo;
}
