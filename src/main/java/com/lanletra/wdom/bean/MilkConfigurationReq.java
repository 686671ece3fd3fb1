/*
 * Page number and page size for a configuration list query.
 */
package com.lanletra.wdom.bean;

public class MilkConfigurationReq {

    /**
     * pageNo : 0
     * pageSize : 10
     */
    public int pageNo;
    public int pageSize;
}
