/*
 * Gathers many kinds of data into one object: a package's identity, counts, address and state;
 * today's team, personal, union and customer figures; and account money such as balance, expected
 * revenue, settlement total and variance. Each private field has a plain getter and setter, and no
 * method derives one value from another, so every figure is whatever was last set. It extends
 * SimpleBannerInfo so instances can be XBanner items. Related figures are held as a mix of
 * BigDecimal, int and String, which callers must keep in mind when formatting or comparing.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.math.BigDecimal;

public class HomeDataInfo extends SimpleBannerInfo {
    private String virtualPackageId; // 年卡包裹ID
    private String packageType;             // 包裹类型  1 年卡
    private String shopId;                  // 酒点ID
    private String customerUserId;          // 客户ID
    private String intermediatorUserId;     // 盟约合伙人ID
    private String beginTime;               // 起始时间
    private String endTime;                 // 结束时间
    /**
     * Primitive ints default to 0, so an unset total and used count read as 0 and 0; nothing here
     * keeps usedCount at or below totalCount.
     */
    private int totalCount;                 // 包裹总数量
    private int usedCount;                  // 已使用数量
    private String appointGoodsId;          // 年卡指定商品ID
    /**
     * A String here, while GetMyYearCardInfo keeps the same field as an int; converting between
     * them with Integer.parseInt throws on null or non-numeric text.
     */
    private String appointShippingDay;      // 配送日期 （代表几天配，0-7）
    private String recipientName;
    private String recipientPhoneNum;
    private String recipientProvince;
    private String recipientCity;
    private String recipientCounty;
    private String recipientAddressDetail;
    /**
     * The codes are strings, so checks use equals, e.g. "1".equals(getPackageState()), which is
     * false rather than throwing when the field is null.
     */
    private String packageState;            // 包裹状态   1 已开始配送     12 全部使用
    private String ownerInfo;
    private String createTime;
    private String updateTime;
    /**
     * Held as a String here and as an int in GetMyYearCardInfo, so code moving a value between the
     * two must convert it.
     */
    private String mainFlag;					// 0-从属包裹 1-总包裹 2-余量包裹
    private String state;					// 1-正常可用 0-停止使用

    /**
     * Unlike the String fields declared next to it, this is a BigDecimal, so it can take part in
     * exact arithmetic without parsing.
     */
    private BigDecimal todayTeamPerformance;	// 本日团队业绩
    private String todayPerformance;			// 本日个人业绩
    private String todayOrderCount;			// 本日成交单
    private String todayUnionPerformance;		// 本日盟约贡献
    private String todayCount;				// 本日客户成交单数
    private String todayAmount;				// 本日客户成交额
    private String todayCustomer;				// 本日成交客户数
    private String todayVisits;				// 本日访问量
    /**
     * The rates are stored as text and are not computed here from orders and visits. Comparing
     * today's rate with yesterday's needs both parsed, e.g. new BigDecimal("99.99").compareTo(new
     * BigDecimal("99.00")) gives 1.
     */
    private String todayPaymentRate;			// 本日支付转化率 订单/访问人数
    private String yesterdayPaymentRate;		// 昨日支付转化率 订单/访问人数

    /**
     * Null until set, so calling a formatting method such as toPlainString() on it in that state
     * throws a NullPointerException.
     */
    private BigDecimal balance;				// 平台余额
    private BigDecimal todayExpectsRevenue;	// 本日预计收益
    private BigDecimal monthExpectsRevenue;	// 本月预计收益
    /**
     * Counts kept as strings, matching the GetMyAccountInfo fields of the same names.
     */
    private String bottleNum;					// 酒券
    private String cardNum;					// 年卡

    /**
     * A String here but a BigDecimal in GetMyAccountInfo, so copying between the two needs a
     * conversion such as new BigDecimal(text), which throws on non-numeric text.
     */
    private String profit;					// 年度收益
    private BigDecimal total;					// 结算额度
    /**
     * variance is text while varianceMark is an int that defaults to 0. The class sets neither
     * from the other, so the two stay in step only through whoever calls the setters.
     */
    private String variance;					// 余额/数量
    private int varianceMark;


    public String getVirtualPackageId() {
        return virtualPackageId;
    }

    public void setVirtualPackageId(String virtualPackageId) {
        this.virtualPackageId = virtualPackageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public String getAppointGoodsId() {
        return appointGoodsId;
    }

    public void setAppointGoodsId(String appointGoodsId) {
        this.appointGoodsId = appointGoodsId;
    }

    public String getAppointShippingDay() {
        return appointShippingDay;
    }

    public void setAppointShippingDay(String appointShippingDay) {
        this.appointShippingDay = appointShippingDay;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhoneNum() {
        return recipientPhoneNum;
    }

    public void setRecipientPhoneNum(String recipientPhoneNum) {
        this.recipientPhoneNum = recipientPhoneNum;
    }

    public String getRecipientProvince() {
        return recipientProvince;
    }

    public void setRecipientProvince(String recipientProvince) {
        this.recipientProvince = recipientProvince;
    }

    public String getRecipientCity() {
        return recipientCity;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public String getRecipientCounty() {
        return recipientCounty;
    }

    public void setRecipientCounty(String recipientCounty) {
        this.recipientCounty = recipientCounty;
    }

    public String getRecipientAddressDetail() {
        return recipientAddressDetail;
    }

    public void setRecipientAddressDetail(String recipientAddressDetail) {
        this.recipientAddressDetail = recipientAddressDetail;
    }

    public String getPackageState() {
        return packageState;
    }

    public void setPackageState(String packageState) {
        this.packageState = packageState;
    }

    public String getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(String ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public BigDecimal getTodayTeamPerformance() {
        return todayTeamPerformance;
    }

    public void setTodayTeamPerformance(BigDecimal todayTeamPerformance) {
        this.todayTeamPerformance = todayTeamPerformance;
    }

    public String getTodayPerformance() {
        return todayPerformance;
    }

    public void setTodayPerformance(String todayPerformance) {
        this.todayPerformance = todayPerformance;
    }

    /**
     * Returns the order count as a String, not the int that GetTodayDataInfo uses for the field of
     * the same name.
     */
    public String getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(String todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    /**
     * Returns the stored BigDecimal itself, so callers share the object; BigDecimal is immutable,
     * so that sharing cannot change the field.
     */
    public BigDecimal getTodayExpectsRevenue() {
        return todayExpectsRevenue;
    }

    public void setTodayExpectsRevenue(BigDecimal todayExpectsRevenue) {
        this.todayExpectsRevenue = todayExpectsRevenue;
    }

    public String getTodayUnionPerformance() {
        return todayUnionPerformance;
    }

    public void setTodayUnionPerformance(String todayUnionPerformance) {
        this.todayUnionPerformance = todayUnionPerformance;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getTodayCustomer() {
        return todayCustomer;
    }

    public void setTodayCustomer(String todayCustomer) {
        this.todayCustomer = todayCustomer;
    }

    public String getTodayVisits() {
        return todayVisits;
    }

    public void setTodayVisits(String todayVisits) {
        this.todayVisits = todayVisits;
    }

    public String getTodayPaymentRate() {
        return todayPaymentRate;
    }

    public void setTodayPaymentRate(String todayPaymentRate) {
        this.todayPaymentRate = todayPaymentRate;
    }

    public String getYesterdayPaymentRate() {
        return yesterdayPaymentRate;
    }

    public void setYesterdayPaymentRate(String yesterdayPaymentRate) {
        this.yesterdayPaymentRate = yesterdayPaymentRate;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Its setter sits further down beside setProfit; the pair reads and writes only
     * monthExpectsRevenue.
     */
    public BigDecimal getMonthExpectsRevenue() {
        return monthExpectsRevenue;
    }

    public void setBottleNum(String bottleNum) {
        this.bottleNum = bottleNum;
    }

    public String getBottleNum() {
        return bottleNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    /**
     * Returns profit as text, unlike getTotal just below, which returns a BigDecimal.
     */
    public String getProfit() {
        return profit;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getVariance() {
        return variance;
    }

    /**
     * Returns 0 for an object whose mark was never set, since the field is a primitive int.
     */
    public int getVarianceMark() {
        return varianceMark;
    }

    public void setVarianceMark(int varianceMark) {
        this.varianceMark = varianceMark;
    }

    public void setMonthExpectsRevenue(BigDecimal monthExpectsRevenue) {
        this.monthExpectsRevenue = monthExpectsRevenue;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setVariance(String variance) {
        this.variance = variance;
    }

    /**
     * Returns null as the banner URL, so the item supplies no image address; its content lies in
     * the fields above.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
