/*
 * Carries six member and customer counts, each a public BigDecimal with no accessor. A count that
 * was never set stays null, so display code must check it before formatting.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetSaleContactsStatisticsInfo {
    /**
     * g2MemberCount : 999
     * g1MemberCount : 999
     * g0MemberCount : 999
     * customerCount : 999
     * customer2MemberCount : 999
     * todayMemberCount : 999
     */

    public BigDecimal g2MemberCount;
    public BigDecimal g1MemberCount;
    public BigDecimal g0MemberCount;
    public BigDecimal customerCount;
    public BigDecimal customer2MemberCount;
    public BigDecimal todayMemberCount;
}
