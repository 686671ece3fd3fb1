/*
 * Groups three bank selections, each stored as a name, type and id triple, together with a
 * writeOffId in one object.
 */
package com.lanletra.wdom.bean;

public class SaveBankInfo {

    /**
     * primaryFeeBank : 招商银行
     * allianceFeeBank : 农业银行
     * balanceBank : 建设银行
     * primaryFeeBankType : 1
     * allianceFeeBankType : 1
     * balanceBankType : 1
     */

    public String primaryFeeBank;
    public String allianceFeeBank;
    public String balanceBank;
    public String primaryFeeBankType;
    public String allianceFeeBankType;
    public String balanceBankType;
    /**
     * Each id field pairs with the name and type fields that share its prefix.
     */
    public String primaryFeeBankId;
    public String allianceFeeBankId;
    public String balanceBankId;

    public String writeOffId;
}
