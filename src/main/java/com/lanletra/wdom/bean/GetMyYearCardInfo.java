/*
 * Describes one package from an account's list: its state, its total and used counts, the goods
 * tied to it, the recipient's address, and the orders shipped under it. Each private field has a
 * plain getter and setter. isCheck, orderList, lastOrderTime and tip are public fields with no
 * accessors and are read or written directly. The class extends SimpleBannerInfo so instances can
 * be XBanner items, and both it and its nested OrderInfo implement Serializable so a card can be
 * written by Java serialization together with its orders.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, the serialization id is computed from the class's members, so
 * adding, removing or retyping a field makes previously serialized copies unreadable.
 */
public class GetMyYearCardInfo extends SimpleBannerInfo implements Serializable {
    private String virtualPackageId;
    /**
     * An int here, so callers compare it with ==; HomeDataInfo holds the same codes as a String.
     */
    private int mainFlag;					// 0-从属包裹 1-总包裹 2-余量包裹
    /**
     * The codes are strings, so a check must use equals, e.g. "12".equals(getPackageState()),
     * which stays false rather than throwing when the field is null.
     */
    private String packageState;            // 包裹状态   1 已开始配送     12 全部使用
    private String endTime;
    private String customerName;

    /**
     * Nothing here ties usedCount to totalCount; a remaining count is left for callers to derive,
     * e.g. 12 total minus 5 used leaves 7.
     */
    private int totalCount;
    private int usedCount;
    private String updateTime;
    private String createTime;
    private String appointGoodsId;
    private String goodsId;
    private String appointGoodsName;
    private String appointGoodsPicUrl;
    /**
     * The setter takes any value; nothing in this class compares updateCount with updateMax or
     * stops the count from passing the limit.
     */
    private int updateCount;				// 修改次数
    private int updateMax;				// 修改上限
    private String transportDate;
    /**
     * Stored as an int here and as a String in HomeDataInfo; the setter does not enforce the range
     * given in the comment.
     */
    private int appointShippingDay;		// 配送日期(代表几天配，0-7)
    private String recipientAddressDetail;	// 街道详细地址
    private String recipientCity;
    private String recipientCounty;
    private String recipientName;
    private String recipientPhoneNum;
    private String recipientProvince;
    /**
     * Public with no accessor; a new instance starts false, and Java serialization carries its
     * value with the rest of the card.
     */
    public boolean isCheck;
    /**
     * Null until assigned, so code iterating it must check first; its elements are Serializable,
     * so they can be serialized along with the card.
     */
    public List<OrderInfo> orderList;
    private String name;
    private String validState;
    public String lastOrderTime;
    public String tip;

    public String getValidState() {
        return validState;
    }

    public void setValidState(String validState) {
        this.validState = validState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTransportDate() {
        return transportDate;
    }

    public void setTransportDate(String transportDate) {
        this.transportDate = transportDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(int mainFlag) {
        this.mainFlag = mainFlag;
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

    public String getGoodsId() {
        return goodsId;
    }

    public String getAppointGoodsName() {
        return appointGoodsName;
    }

    public String getAppointGoodsPicUrl() {
        return appointGoodsPicUrl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setAppointGoodsName(String appointGoodsName) {
        this.appointGoodsName = appointGoodsName;
    }

    public void setAppointGoodsPicUrl(String appointGoodsPicUrl) {
        this.appointGoodsPicUrl = appointGoodsPicUrl;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getUpdateMax() {
        return updateMax;
    }

    public void setUpdateMax(int updateMax) {
        this.updateMax = updateMax;
    }

    public String getPackageState() {
        return packageState;
    }

    public void setPackageState(String packageState) {
        this.packageState = packageState;
    }

    public int getAppointShippingDay() {
        return appointShippingDay;
    }

    public void setAppointShippingDay(int appointShippingDay) {
        this.appointShippingDay = appointShippingDay;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRecipientAddressDetail() {
        return recipientAddressDetail;
    }

    public String getRecipientCity() {
        return recipientCity;
    }

    public String getRecipientCounty() {
        return recipientCounty;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhoneNum() {
        return recipientPhoneNum;
    }

    public String getRecipientProvince() {
        return recipientProvince;
    }

    public String getVirtualPackageId() {
        return virtualPackageId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRecipientAddressDetail(String recipientAddressDetail) {
        this.recipientAddressDetail = recipientAddressDetail;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public void setRecipientCounty(String recipientCounty) {
        this.recipientCounty = recipientCounty;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientPhoneNum(String recipientPhoneNum) {
        this.recipientPhoneNum = recipientPhoneNum;
    }

    public void setRecipientProvince(String recipientProvince) {
        this.recipientProvince = recipientProvince;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setVirtualPackageId(String virtualPackageId) {
        this.virtualPackageId = virtualPackageId;
    }

    /**
     * Returns null as the banner URL; the item's content comes from its fields instead.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    /**
     * One order under the card, with recipient, address, order code, state and goods name as
     * public fields with no accessors. Being Serializable lets it travel inside orderList when the
     * card is serialized.
     */
    public static class OrderInfo implements Serializable{
        public String recipientName;
        public String recipientPhoneNum;
        public String recipientProvince;
        public String recipientCity;
        public String recipientCounty;
        public String recipientAddressDetail;
        public String orderCode;
        public String createTime;
        public int orderState;
        public String firstOrderPackageTransNo;
        public String goodsName;
        /**
         * Kept alongside the separate province, city, county and detail fields; nothing here
         * builds it from them, so the two can disagree if only one is set.
         */
        public String recipientFullAddress;
        public boolean isCheck;
    }
}
