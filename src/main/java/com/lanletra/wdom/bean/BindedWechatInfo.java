/*
 * Profile and validity period of one bound WeChat account, keyed by its openId.
 */
package com.lanletra.wdom.bean;

public class BindedWechatInfo {
    public String nickName;
    public String headImageUrl;
    public String beginTime;
    public String endTime;
    public String openId;
}
