package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type, including list elements and the nested classes, must be
 * serializable as well, or writing the object fails.
 */
public class NewMemberDetailBean implements Serializable {
    public String name;//	String	Y	合伙人名称
    public String nickName;//	String	Y	合伙人昵称
    public String tel;//	String	Y	合伙人电话
    public String joinTime;//	String	Y	加入时间
    public String endTime;//	String	Y	退出时间
    public String firstTime;//	String	Y	首次登录时间
    public String lastTime;//	String	Y	最后登录时间
    public String level;//	String	Y	等级编号
    public List<GetMyYearCardInfo> groupCardList;//	List<Object>	Y	团队的年卡列表
    public String headImgUrl;//	String	Y	头像
    public String relaProp;//	String	Y	人脉关系类型(020010 直属关系 020030 断开关系)
    public String relaUserId;
    public String relaUserName;
    /**
     * traceLog and groupCardList start null, not empty.
     */
    public List<TraceLog> traceLog; //轨迹
    /**
     * The generation counts are Strings, while validCardCount is an int. Parse the strings before
     * comparing, because as text "10" < "9".
     */
    public String g0Count; //我的晋升总人数
    public String g1Count; //我的一代数
    public String g2Count; //我的二代数
    public int validCardCount; //有效卡的次数(不包括过期的和扫描过期的)

    public static class GroupCard implements Serializable {
        public String createTime;//String	Y	创建时间
        public String updateTime;//String	Y	更新时间
        public String customerUserId;//String	Y	客户id
        public String name;//String	Y	名称
        public String tel;//String	Y	电话
        public String intermediatorUserId;//String	Y	中介用户编号
        public String endTime;//String	Y	结束时间
        public String ownerInfo;//String	Y	主人信息
        public String orgUserId;//String	Y	推荐人id
        public String goodsId;//String	Y	商品Id
        public String beginTime;//String	Y	开始时间
        /**
         * These counts are Strings even though the notes say int. Integer.parseInt throws on null
         * or non-numeric text, so guard before doing arithmetic.
         */
        public String totalCount;//int	Y	总次数
        public String usedCount;//int	Y	使用次数
        public String updateMax;//int	Y	更新物流上限值
        public String updateCount;//int	Y	更新物流余数 0不可更新 1可以更新
        public String orderId;
        public String shopId;
        /**
         * packageList here is a single String, not a list of packages.
         */
        public String packageList;//List	Y	包裹列表
        public String recipientName;//String	Y	收件人姓名
        public String recipientCity;//String	Y	收件人地址市
        public String recipientProvince;//String	Y	收件人地址省
        public String recipientCounty;//String	Y	收件人县区
        public String recipientPhoneNum;//String	Y	收件人手机
        public String recipientAddressDetail;//String	Y	详细地址
        public String flagGetAppointGoods;//String	Y	是否领取过指定商品
        public String appointGoodsId;//String	Y	指定商品id列表
        public String appointGoodsName;//String	Y	指定商品名称列表
        public String appointGoodsPicUrl;//String	Y	指定商品图片地址
        public String appointShippingDay;//String	Y	指定商品可发货时间
        public String state;//String	Y	状态
        public String packageType;
        public String packageState;
        public String mainFlag;
        public String validState;//String	Y	是否逻辑删除
        public String transState;//String	Y	签收状态
        public String transFlag;//String	Y	是否录物流
        public String virtualPackageId;//String	Y	虚拟卡号

    }

    /**
     * One trail entry. eventValue and eventDoubleValue change meaning with traceLogType, as the
     * notes below describe.
     */
    public static class TraceLog implements Serializable {
        //        轨迹id  traceLogId
        //        用户id userId
        //        轨迹时间 traceLogTime
        //        轨迹-参照物 traceLogContent
        //        轨迹-参照物（轨迹类型=购买未完成时，存入的是“待议价”，“待确认”，“待发货”中其中一种 ） eventValue
        //        轨迹等级 traceLogLevel
        //        删除标识 state
        //        创建时间 createTime
        //        更新时间 updateTime
        //        轨迹类型 traceLogType
        //        参照物id（轨迹类型=购买未完成或购买完成时，存入的是商品名称）  eventDoubleValue
        //        显示时间（轨迹类型=214010（云仓的连续7天）时，存入的是连续7天）showDate

        public String createTime;
        public String eventDoubleValue;
        public String eventValue;
        public String showDate;
        public String state;
        public String traceLogContent;
        public String traceLogId;
        public String traceLogLevel;
        public String traceLogTime;
        //        214001 采购
        //        214002 进货
        //        214003 升级
        //        214004 招新
        //        214005 累计招新级数
        //        214006 累计招新人数
        //        214007 采购未成功(同时标识存入值)
        //        214008 累计上级收率
        //        214009 累计自购收率
        //        214010 云仓(连续多少天)
        //        214011 级别保级
        //        214012 降级 ( 同时标识存入值)
        //        214013 管理员提醒
        //        214014 降级（退货）
        //        214015 采购未完成
        //        214016 定时提醒招新
        //        214017 团队自动降级
        //        214018 累计采购
        //        214019 累计进货
        //        214020 管理员操作
        //        214021 购买普通商品 (同时标识存入值)
        //        214022 团队自动升级
        public String traceLogType;
        public String updateTime;
        public String userId;
    }
}
