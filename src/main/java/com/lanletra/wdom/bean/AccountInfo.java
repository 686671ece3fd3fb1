/*
 * Plain data holder for one account's profile, level, certification and renewal times, plus a
 * group of decimal amounts; it has no behaviour of its own.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class AccountInfo {
    public String headImg;  //头像
    public String nickName; //	昵称
    public String distributorId;    //分销商Id
    public String account;  //手机号
    public String level;    //等级
    public int isExpires;   //是否过期
    public long authBeginTime;  //认证开始时间
    public long authEndTime;    //认证结束时间
    public long autoRenewalCleanTime;   //自动化续费清算时间
    public long autoRenewalEndTime;     //自动化续费截止时间
    public long autoRenewalTime;        //自动续费倒计时介绍
    public long inRenewalTime;          //人续费倒计时结束
    public String demotionGiftId;
    public String peersGiftId;
    public String renewGiftId;
    public String isRenewal;
    public String isStandard;
    /**
     * Nine BigDecimal fields share this one declaration; each stays null until assigned, so
     * callers must check for null before doing arithmetic.
     */
    public BigDecimal totalGrade,disTarget,targetIn,missMainCharge,missSecoCharge,tempMainCharge,
            tempSecoCharge,peersMoney,renewMoney;

}
