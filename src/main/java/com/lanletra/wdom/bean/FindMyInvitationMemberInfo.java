/*
 * One invited member's name, level, phone, and join and upgrade times, with commission and
 * egalitarian profits as BigDecimal.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class FindMyInvitationMemberInfo {
    public String name;
    public String level;
    public String tel;
    public String confirmUpgradeTime;
    public String joinTime;
    public BigDecimal commissionProfit;
    public BigDecimal egalitarianProfits;
}
