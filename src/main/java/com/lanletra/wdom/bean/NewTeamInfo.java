package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Team list response. nowTime is a string sent with the list rather than taken from the device
 * clock.
 */
public class NewTeamInfo {

    /**
     * 当前时间
     */
    public String nowTime;

    /**
     * 关系列表
     */
    public List<TeamContactsBean> teamContactsList;


    /**
     * One member row, with the same fields and codes as NewParterTwoInfo. Amounts
     * are nullable BigDecimal values. relaBreak defaults to false.
     */
    public static class TeamContactsBean {
        /**
         * 经销商ID
         */
        public String distributorId;
        /**
         * 头像
         */
        public String headImgUrl;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 姓名
         */
        public String name;
        /**
         * 电话
         */
        public String tel;
        /**
         * 成员角色：团队等级
         */
        public String levelStr;
        /**
         * 加入本经销商角色 方式  0：推荐注册  1：非推荐注册
         */
        public String relaProp;
        /**
         * 成员加入时间
         */
        public String joinTime;
        /**
         * 成员角色：团队等级
         */
        public String level;
        /**
         * 关注状态：1：已关注  0：未关注
         */
        public String focusFlag;
        /**
         * 成员实名状态：0：未提交资料  1：未审核  2：审核通过  3：审核不通过
         */
        public String state;
        /**
         * 成员实名认证时间
         */
        public String confirmUpgradeTime;
        /**
         * 角色升级状态：0：未升级  1：已升级
         */
        public String upgradeLevel;
        /**
         * 升级时间
         */
        public String upgradeTime;
        /**
         * 销售总额（普通合作商）
         */
        public BigDecimal saleRetailAmount;
        /**
         * 成员对我采货总额（普通）
         */
        public BigDecimal toilForMe;
        /**
         * 角色对非我采货总额（会员直推成员）
         */
        public BigDecimal toilForOther;
        /**
         * 真实关系:true 关系断裂  false  当前关系
         */
        public boolean relaBreak;
        public String authState;

        /**
         * Not filled by any field in this class. It stays 0 until something assigns it, so a 0
         * does not mean a ranked first place.
         */
        public int rank;

    }
}
