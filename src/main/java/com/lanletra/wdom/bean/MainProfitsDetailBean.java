package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class MainProfitsDetailBean {
    public String code;//	String	Y	编号
    public String id;//	String	Y	所属id（订单id/充值id）
    /**
     * The field is spelled mianServiceFee. Renaming it also renames the public field every caller
     * reads.
     */
    public BigDecimal mianServiceFee;//	BigDecimal	Y	变动金额
    public String orderUserId;//	String	Y	下单人
    public String orderUserLevel;//	String	Y	下单人等级
    public String orderUserName;//	String	Y	下单人姓名
    public String orderUserRelaId;//	String	Y	下单人推荐人
    public String orderUserRelaName;//	String	Y	下单人推荐人名称
    public String orderUserTel;//	String	Y	下单人电话
    /**
     * State codes are strings like "009010", so they are compared as exact text.
     */
    public String state;//	String	Y	状态(009010 启用 009020 作废)
    public String time;//	String	Y	时间
    public String type;//	String	Y	类型(1：充值利润 2:订单利润)
}
