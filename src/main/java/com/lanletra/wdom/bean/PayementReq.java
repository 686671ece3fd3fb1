/*
 * Carries paging, sort and filter values for a withdrawal query. handleState and withdrawCashWay
 * are free text rather than typed codes.
 */
package com.lanletra.wdom.bean;

public class PayementReq {

    /**
     * pageSize : 10
     * sort :
     * handleState : 1 ,2
     * state : 1
     * pageNo : 1
     * withdrawCashWay : 1、2、3 （1微信钱包2银行卡3支付宝）
     */

    public int pageSize;
    public String sort;
    public String handleState;
    public String state;
    public int pageNo;
    public String withdrawCashWay;
    public String withdrawCashState;

}
