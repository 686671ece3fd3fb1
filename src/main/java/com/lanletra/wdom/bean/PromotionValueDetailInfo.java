/*
 * Holds one promotion value row for a distributor, with an alliance flag, alliance name and member
 * count. value and allianceMemberCount are BigDecimal.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class PromotionValueDetailInfo {


    /**
     * distributorId : 893414299360202752
     * nickName : asd
     * headImgUrl : 1234
     * value : 987
     * allianceFlag : 1 代表是加盟商；0 代表是直接是分销商
     * allianceName:加盟商名字
     */

    public String distributorId;
    public String name;
    public String nickName;
    public String headImgUrl;
    public BigDecimal value;

    public String allianceFlag;
    public String allianceName;
    public BigDecimal allianceMemberCount;
}
