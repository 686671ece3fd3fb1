/*
 * One contact's id, name, level and phone, with two BigDecimal amounts for sales and toil for
 * others.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class FindBreakContactsInfo {
    public String distributorId;
    public String name;
    public String level;
    public String tel;
    public BigDecimal saleRetailAmount;

    public BigDecimal toilForOther;

}
