/*
 * Request fields for following a user: a flag, a type and the target user id.
 */
package com.lanletra.wdom.bean;

public class FocusInfo {// [1:关注 2 取消关注]

    public String focusFlag;
    public String focusType;//关注类型（1:关注）
    public String focusUserId;

}
