/*
 * Error result with a numeric code, a message and a boolean cross flag.
 */
package com.lanletra.wdom.bean;

public class ErrorCodeInfo {
    public int code;
    public String msg;
    public boolean crossFlag;
}
