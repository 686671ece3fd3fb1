/*
 * Holds three refund amounts as BigDecimal values; none of them is computed from the others here.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class ReturnMoney {


    /**
     * applyMoney : 5
     * afterMoney : 45
     * totalAmount : 5
     */

    public BigDecimal applyMoney;
    public BigDecimal afterMoney;
    public BigDecimal totalAmount;
}
