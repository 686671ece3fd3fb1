package com.lanletra.wdom.bean;

/**
 * bindFlag is an int, so it reads 0, meaning unbound, when never set.
 */
public class WechatBindInfo {

//    M	bindFlag	Int	1 绑定微信号	0 未绑定
//      bindWechatUserId	String	绑定微信id
//      nickName	String	微信昵称
//      headImageUrl	String	微信头像
    public int bindFlag;
    public String bindWechatUserId;
    public String nickName;
    public String headImageUrl;
}
