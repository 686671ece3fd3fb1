package com.lanletra.wdom.bean;

import java.math.BigDecimal;

/**
 * Response row for one team member. Codes are kept as strings, so "0" and "1" must be compared as
 * text. relaBreak is a primitive and reads false when absent. Amount fields stay null when absent.
 * authState treats an empty value the same as 0.
 */
public class NewParterTwoInfo {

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
    /**
     * 认证状态：0：未申请 1：待认证 2：认证通过 3：认证审核不通过 empty：未申请
     */
    public String authState;


}
