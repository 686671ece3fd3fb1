package com.lanletra.wdom.bean;

public class UpdateUserInfo {
//      userId	用户标识	string
//  nickName	昵称	string
//  birthday	yyyy-MM-dd	string
//  headImageUrl	string
//  sex	0：男，1：女	string


    public String userId;
    public String nickName;
    public String birthday;
    public String headImageUrl;
    /**
     * Text "0" or "1", as noted above; no other value is rejected here.
     */
    public String sex;
}
