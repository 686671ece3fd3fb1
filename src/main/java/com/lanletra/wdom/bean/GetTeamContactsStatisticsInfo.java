/*
 * Carries five team counts, plain and indirect, as public BigDecimal fields. Each is null until
 * assigned, so callers must check before doing arithmetic.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class GetTeamContactsStatisticsInfo {
    /**
     * teamCount : 99
     * teamG0Count : 99
     * teamG1Count : 99
     * teamG0IndirectCount : 99
     * teamG1IndirectCount : 99
     */

    public BigDecimal teamCount;
    public BigDecimal teamG0Count;
    public BigDecimal teamG1Count;
    public BigDecimal teamG0IndirectCount;
    public BigDecimal teamG1IndirectCount;
}
