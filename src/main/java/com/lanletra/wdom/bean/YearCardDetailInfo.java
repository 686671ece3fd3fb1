package com.lanletra.wdom.bean;

/**
 * One delivery of a year card. orderId is empty until the delivery is ordered. isClick marks an
 * ordered entry and isExpand the one shown open.
 */
public class YearCardDetailInfo {

    public boolean isClick;
    public boolean isExpand;

    private int num;
    private String orderId;
    private String orderStageStr;
    private String shipDateStr;
    private String recipientName;
    private String recipientProvince;
    private String recipientCity;
    private String recipientCounty;
    private String recipientAddressDetail;

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStageStr() {
        return orderStageStr;
    }

    public String getShipDateStr() {
        return shipDateStr;
    }

    public String getRecipientName() {
        return recipientName;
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
}
