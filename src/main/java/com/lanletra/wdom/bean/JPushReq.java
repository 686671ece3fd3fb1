/*
 * Request holder with a single alias string, null until assigned.
 */
package com.lanletra.wdom.bean;

public class JPushReq {

    public String alias;

}
