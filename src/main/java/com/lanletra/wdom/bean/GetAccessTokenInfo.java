/*
 * Token reply with an int error code, its message and the token content.
 */
package com.lanletra.wdom.bean;

public class GetAccessTokenInfo {
    public int errcode;
    public String errMsg;
    public String tokenContent;
}
