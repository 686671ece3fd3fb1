/*
 * Cash request fields: a type, source account id, the amount as a string, and a card id.
 */
package com.lanletra.wdom.bean;

public class DoCashReq {

    public String type;

    /**
     * 来源账户Id: 联盟Id/分销商Id (公代提现，必带),
     */
    public String sourceAccountId;

    public String amount;

    //提现卡id：联盟默认提现到公营账户（必带）
    public String cardId;

}
