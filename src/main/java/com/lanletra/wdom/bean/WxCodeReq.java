package com.lanletra.wdom.bean;

/**
 * 获取小程序太阳码
 */
public  class WxCodeReq  {
    //    Y  goodsId  int  Y商品ID
    public String goodsId;

//    M  spuId  string  Y商品SPU编码
    public String spuId;
}
