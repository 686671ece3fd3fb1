/*
 * Holds one year-card record: card number, delivery schedule, used and total counts, recipient
 * address, validity window, the related user and shop ids, and several state codes. Every field is
 * private, with a plain getter and setter, and neither accessor checks or converts its value.
 * Fields are declared in scattered spots between the accessors; in Java that order does not affect
 * behaviour, so getVirtualPackageId can come before its field.
 */
package com.lanletra.wdom.bean;

public class HomeGetYearCardInfo {
    /**
     * Kept as a String, so a caller must compare it with string codes such as "1", not with the
     * int 1, even though MilkCardInfo stores the same name as an int.
     */
    private String appointShippingDay; //发货时间信息(1:1号发货 2:3号发货 3:5号发货）

    private String recipientProvince;
    private String recipientName;
    private String createTime;
    /**
     * A single String, so any grouping of several goods ids inside it is left to whoever writes or
     * reads it.
     */
    private String appointGoodsId; //可选择商品

    public String getVirtualPackageId() {
        return virtualPackageId;
    }

    private String virtualPackageId; //卡号

    public String getAppointShippingDay() {
        return appointShippingDay;
    }

    public void setAppointShippingDay(String appointShippingDay) {
        this.appointShippingDay = appointShippingDay;
    }

    public void setVirtualPackageId(String virtualPackageId) {
        this.virtualPackageId = virtualPackageId;
    }

    /**
     * Returns 0 when the value was never set, since an int field cannot be null, unlike the String
     * fields here.
     */
    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Both counts accept any int through their setters, so nothing in this class keeps usedCount
     * at or below totalCount. A caller that needs the remaining count works it out itself, for
     * example totalCount 12 and usedCount 5 gives 7.
     */
    private int usedCount;//领取次数
    private int totalCount;

    /**
     * The recipient address is split into province, city, county and detail fields, each set on
     * its own. Building a full address means joining them in that order.
     */
    public String getRecipientProvince() {
        return recipientProvince;
    }

    public void setRecipientProvince(String recipientProvince) {
        this.recipientProvince = recipientProvince;
    }

    public String getRecipientPhoneNum() {
        return recipientPhoneNum;
    }

    public void setRecipientPhoneNum(String recipientPhoneNum) {
        this.recipientPhoneNum = recipientPhoneNum;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientCounty() {
        return recipientCounty;
    }

    public void setRecipientCounty(String recipientCounty) {
        this.recipientCounty = recipientCounty;
    }

    public String getRecipientCity() {
        return recipientCity;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public String getRecipientAddressDetail() {
        return recipientAddressDetail;
    }

    public void setRecipientAddressDetail(String recipientAddressDetail) {
        this.recipientAddressDetail = recipientAddressDetail;
    }

    private String recipientPhoneNum;
    private String recipientCounty;
    private String recipientCity;
    private String recipientAddressDetail;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The begin, end, create and update times are all Strings, so any parsing or comparing of
     * times happens outside this class.
     */
    private String endTime;
    private String shopId;


    private String updateTime;


    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppointGoodsId() {
        return appointGoodsId;
    }

    public void setAppointGoodsId(String appointGoodsId) {
        this.appointGoodsId = appointGoodsId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getIntermediatorUserId() {
        return intermediatorUserId;
    }

    public void setIntermediatorUserId(String intermediatorUserId) {
        this.intermediatorUserId = intermediatorUserId;
    }

    public String getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(String ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getPackageState() {
        return packageState;
    }

    public void setPackageState(String packageState) {
        this.packageState = packageState;
    }

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    private String beginTime;
    private String customerUserId;
    private String intermediatorUserId;
    private String ownerInfo;
    private String packageState;
    private String mainFlag;
    private String packageType;
    private String state;

}
