/*
 * Carries one order's full detail: its codes and display strings, the money amounts, the
 * recipient's address in separate parts, two user ids and a phone number, plus its goods rows and
 * its packages. Everything is read through getters and nothing is computed, so the amounts are not
 * checked against each other here. Each package row carries its own carrier and waybill number,
 * stored apart from the order-level fields.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order detail with its goods and the packages it was shipped in.
 */
public class OrderDetailInfo {

    private String orderCode;
    private String orderStageStr;
    private String orderPatternStr;
    private String orderTypeStr;
    private String createTime;
    private String transportTime;
    /**
     * This is the order-level waybill number, stored apart from the transportNo each
     * SomOrderPackageVO holds.
     */
    private String transportNo;
    private String remark;
    private String afterRemark;
    /**
     * Amounts are BigDecimal so they keep exact decimal values. Compare them with compareTo, since
     * equals also weighs scale: 5.0 and 5.00 are not equal.
     */
    private BigDecimal goodsRetailAmount;
    private BigDecimal goodsPaymentAmount;
    private BigDecimal goodsCostAmount;
    private BigDecimal transportAmount;
    /**
     * Stored as received; nothing in this class derives it from the goods and transport amounts.
     */
    private BigDecimal totalAmount;
    private String recipientName;
    private String recipientPhoneNum;
    /**
     * The address parts are kept separately and are never joined here.
     */
    private String recipientProvince;
    private String recipientCity;
    private String recipientCounty;
    private String recipientAddressDetail;
    /**
     * Ids are strings, so compare them with equals.
     */
    private String customerUserId;
    private String intermediatorUserId;
    private String intermediatorTel;
    private List<SomOrderGoodsVO> goodsList;
    private List<SomOrderPackageVO> packageList;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStageStr() {
        return orderStageStr;
    }

    public String getOrderPatternStr() {
        return orderPatternStr;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransportTime() {
        return transportTime;
    }

    public String getTransportNo() {
        return transportNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getAfterRemark() {
        return afterRemark;
    }

    public BigDecimal getGoodsRetailAmount() {
        return goodsRetailAmount;
    }

    public BigDecimal getGoodsPaymentAmount() {
        return goodsPaymentAmount;
    }

    public BigDecimal getGoodsCostAmount() {
        return goodsCostAmount;
    }

    public BigDecimal getTransportAmount() {
        return transportAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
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

    public String getRecipientCity() {
        return recipientCity;
    }

    public String getRecipientCounty() {
        return recipientCounty;
    }

    public String getRecipientAddressDetail() {
        return recipientAddressDetail;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getIntermediatorUserId() {
        return intermediatorUserId;
    }

    public String getIntermediatorTel() {
        return intermediatorTel;
    }

    public List<SomOrderGoodsVO> getGoodsList() {
        return goodsList;
    }

    public List<SomOrderPackageVO> getPackageList() {
        return packageList;
    }

    /**
     * One line of the order: num items at the given prices. The class holds no line total, so any
     * total is computed outside; for example, 3 items at 12.50 give 37.50 through
     * BigDecimal.multiply.
     */
    public static class SomOrderGoodsVO {

        private String goodsName;
        private String goodsPictureUrl;
        /**
         * This is a plain int count, so multiplying a price by it needs BigDecimal.valueOf(num)
         * first.
         */
        private int num;
        private BigDecimal retailPrice;
        private BigDecimal paymentPrice;
        /**
         * Each goods line keeps its own transport state text, separate from the package's
         * transportStateStr.
         */
        private String transportStateStr;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPictureUrl() {
            return goodsPictureUrl;
        }

        public int getNum() {
            return num;
        }

        public BigDecimal getRetailPrice() {
            return retailPrice;
        }

        public BigDecimal getPaymentPrice() {
            return paymentPrice;
        }

        public String getTransportStateStr() {
            return transportStateStr;
        }
    }

    /**
     * isCheck marks the package whose tracking is shown.
     */
    public static class SomOrderPackageVO {

        public boolean isCheck;

        private String packageContent;
        private String transportCompany;
        private String transportNo;
        private String transportStateStr;

        public String getPackageContent() {
            return packageContent;
        }

        public String getTransportCompany() {
            return transportCompany;
        }

        public String getTransportNo() {
            return transportNo;
        }

        public String getTransportStateStr() {
            return transportStateStr;
        }
    }
}
