/*
 * Carries three counts as public BigDecimal fields with no accessors; any count left unset is
 * null.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetPartnerContactsStatisticsInfo {
    /**
     * partnerCount : 999
     * memberCount : 999
     * breakCount : 999
     */

    public BigDecimal partnerCount;
    public BigDecimal memberCount;
    public BigDecimal breakCount;
}
