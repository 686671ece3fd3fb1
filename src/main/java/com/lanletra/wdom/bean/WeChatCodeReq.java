package com.lanletra.wdom.bean;

/**
 * 获取小程序太阳码
 */
public  class WeChatCodeReq  {

    //    goodsId	商品SPU
    public String goodsId;
    //    expireId	到期卡ID
    public String expireId;
    //    page	小程序页面地址
    public String page;
    //    M  coupons String  优惠券ID
    public String coupons;
//    M  spuId  string  Y商品SPU编码
    public String spuId;
}
