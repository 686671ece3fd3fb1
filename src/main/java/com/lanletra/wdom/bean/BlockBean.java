/*
 * Wraps a single remaining value as a BigDecimal, which keeps decimal amounts such as the example
 * exact.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class BlockBean {


    /**
     * remainValue : 1.55
     */


    public BigDecimal remainValue;
}
