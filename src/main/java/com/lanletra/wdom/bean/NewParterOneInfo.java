package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class NewParterOneInfo {
    public String nowTime; //当前时间
    public List<PartnerContactsBean> partnerContactsList;

    public static class PartnerContactsBean {
        public String name;//	String	Y	人脉名称
        public String nickName;//	String	Y	人脉昵称
        public String level;//	String	Y	等级编号
        public String state;//	String	Y	状态(010010 启用 010020 冻结)
        //        authState	Y	实名认证状态
        //        (010010 未提交 010020 处理中 010030 通过 010040 不通过
        public String authState;
        public String focusFlag;//	String	Y	是否已关注
        public String tel;//	String	Y	电话
        public String relaProp;//	String	Y	人脉关系类型(020010 直属关系 020030 断开关系)
        public String joinTime;//	String	Y	加入时间
        public String headImgUrl;//	String	Y	头像
        public String distributorId;//	String	Y	编号
        /**
         * 升级状态
         * 正常   010020 010010   停止 012060   不跳转 不可选中
         * 010040  不跳转 不可选中
         * 010030 正常
         * 升级中 -2  待缴纳服务费
         * -1    升级-录入资料
         * 10010   升级-一级
         * 10020   升级-二级
         * 未升级
         * 010020  升级-录入资料
         * 010010   升级-升级到几级
         */
        public String upgradeLevel;
        public BigDecimal toilForMe;//	BigDecimal	Y	对我贡献 ：自己提供
        public BigDecimal toilForOther;//	BigDecimal	Y	我对他贡献   对方提供
        public BigDecimal saleRetailAmount; //微店销售
        public String confirmUpgradeTime;

        public String upgradeTime;
        public boolean relaBreak;
        public String levelStr;//	String	Y	等级名称

    }
}
