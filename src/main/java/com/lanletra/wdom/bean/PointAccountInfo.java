/*
 * Holds points and bond balances as BigDecimal values, plus an int real-name state.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class PointAccountInfo {
    public BigDecimal points;
    public BigDecimal bond;
    public BigDecimal awatingBond;
    public BigDecimal bondCashed;

    public int realNameState;
}
