/*
 * Holds one system order row: ids, the waybill number and the recipient's contact details, all as
 * strings read through getters.
 */
package com.lanletra.wdom.bean;

/**
 * One row of the system order list.
 */
public class SystemOrderInfo {

    private String orderId;
    private String orderCode;
    /**
     * Nothing sets this here, so it is null unless filled from outside.
     */
    private String transportNo;
    private String recipientName;
    private String recipientPhoneNum;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getTransportNo() {
        return transportNo;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientPhoneNum() {
        return recipientPhoneNum;
    }
}
