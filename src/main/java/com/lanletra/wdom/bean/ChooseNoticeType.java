/*
 * One notification option, with its display name, type code and a selection flag.
 */
package com.lanletra.wdom.bean;

public class ChooseNoticeType {
    public boolean isChoose;
    public String noticeTypeName;
    public String noticeType;// 通知方式【1微信  2短信 3邮箱】

}
