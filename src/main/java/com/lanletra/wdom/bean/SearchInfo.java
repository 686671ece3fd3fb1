/*
 * Groups search results into three lists: orders, goods and users. OrderInfo and GoodsInfo
 * implement MultiItemEntity with view types 0 and 1, so their rows can be merged into one
 * multi-type list and still pick distinct layouts. UserInfo declares no fields, so userList
 * entries carry no data.
 */
package com.lanletra.wdom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

public class SearchInfo {

    public List<OrderInfo> orderList;
    public List<GoodsInfo> goodsList;
    public List<UserInfo> userList;

    /**
     * Has the same fields as SearchOrderInfo. Amounts are BigDecimal and nothing here sums them;
     * for example, the sample's 3200.00 total is taken as given, not computed.
     */
    public static class OrderInfo implements MultiItemEntity {

        /**
         * orderId : 122921286509727744
         * totalAmount : 3200.00
         * orderCode : 122921286513922048
         * createTime : 2019-10-17 15:58:13
         * transportNo : null
         * transportTime : null
         * goodsPaymentAmount : 3200.00
         * transportAmount : 0.00
         * recipientProvince : 福建
         * servAmount : 0.00
         * orderPatternStr : 转正后
         * orderStageStr : 第一阶段
         * remark :
         */

        public String orderId;
        public BigDecimal totalAmount;
        public String orderCode;
        public String createTime;
        public String transportNo;
        public String transportTime;
        public BigDecimal goodsPaymentAmount;
        public BigDecimal transportAmount;
        public String recipientProvince;
        public String recipientCity;
        public String recipientCounty;
        public String recipientAddressDetail;
        public String recipientName;
        public String recipientPhoneNum;
        public BigDecimal servAmount;
        public String orderPatternStr;
        public String orderStageStr;
        public String orderTypeStr;
        public String remark;

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Has the same fields and view type 1 as SearchGoodsInfo. Prices are BigDecimal while
     * saleCount stays a String.
     */
    public static class GoodsInfo implements MultiItemEntity {
        /**
         * goodsId : 949865921754533888
         * cnName : 华硕笔记本
         * typeCategoryId : 949866268956848128
         * saleCount : 0
         * initPrice : 2.99
         * originalPrice : 3999.00
         * goodsStateStr : 销售华南渠道，招商渠道，零售渠道
         */

        public String goodsId;
        public String cnName;
        public String typeCategoryId;
        public String pictureUrl;
        public String saleCount;
        public BigDecimal initPrice;
        public BigDecimal originalPrice;
        public String goodsStateStr;

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Has no members, so nothing about a user is kept in it.
     */
    public static class UserInfo {
    }
}
