/*
 * Common result header: a numeric code, message text and a separate string return code.
 */
package com.lanletra.wdom.bean;

public class BaseInfo {

    public int code;
    public String msg;
    public String return_code;
}
