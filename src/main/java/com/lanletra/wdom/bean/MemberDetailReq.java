package com.lanletra.wdom.bean;

public class MemberDetailReq {
    /**
     * The request carries nothing but this user id.
     */
    public String userId;//	String	Y	用户id
}
