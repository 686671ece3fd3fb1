package com.lanletra.wdom.bean;

/**
 * The share fields are plain strings and stay null unless set.
 */
public class WXCodeInfo  {

//    picUrl : 微信二维码图片地址

    public String picUrl;
    public String code;

//R  code:邀请码（推荐码 注册 tgm）
//M  sharePicUrl:分享的图片地址
//R  shareUrl:分享的链接（推荐人链接 注册 tjr）
//M  shareCode  String  分享码标题（关系码）
//M  title  String  产品信息
    public String shareCode;
    public String sharePicUrl;
    public String shareUrl;
    public String title;
}
