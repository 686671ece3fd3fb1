/*
 * Holds one milk card: counts, delivery settings, recipient address, validity tip and the card's
 * shipment packages. Every field is public and read or written directly. appointShippingDay is an
 * int here but a String in HomeGetYearCardInfo, so the two classes do not share parsing rules.
 */
package com.lanletra.wdom.bean;

import java.util.List;

public class MilkCardInfo {

    public String appointGoodsId;
    public int appointShippingDay;
    public String beginTime;
    public String createTime;
    public String customerUserId;
    public String endTime;
    public String intermediatorUserId;
    public String mainFlag;
    public String ownerInfo;
    public String packageState;
    public String packageType;
    public String recipientAddressDetail;
    public String recipientCity;
    public String recipientCounty;
    public String recipientName;
    public String recipientPhoneNum;
    public String recipientProvince;
    public String shopId;
    public String state;
    public String updateTime;
    public String tel;
    public String name;
    public String flagGetAppointGoods;
    public String validState;
    public String orgUserId;
    /**
     * The int counts default to 0 when absent, so 0 can mean either "none" or "not supplied".
     */
    public int totalCount;
    public int usedCount;
    public int updateCount;
    public String transFlag;
    public String goodsId;
    public String virtualPackageId;
    public String appointGoodsName;
    public String appointGoodsPicUrl;
    public int updateMax;
    public String lastOrderTime; //录入物流时间
    public String transState;
    public String orderId;

    public String  tip;   //有效期信息
    /**
     * Null unless filled, so loop code must check it before iterating.
     */
    public List<SomOrderPackageVO> packageList;

    /**
     * One shipment package: company code and its display string, transport state, tracking number
     * and contents.
     */
    public static class SomOrderPackageVO {
        public String transportCompanyStr;
        public String transportStateStr;
        public String transportCompany;
        public String transportNo;  //快递单号
        public String packageContent;
        /**
         * The only boolean here. It is not part of the shipment data and defaults to false.
         */
        public boolean isCheck;
    }

}
