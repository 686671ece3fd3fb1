package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ImportApplyBean {
    //授权书标识
    public String authorizationId;
    //授权书截止时间
    public String endTime;
    //授权书开始时间
    public String beginTime;
    //授权书申请时间
    public String applyOpenTime;
    //授权书创建时间
    public String createTime;
    //状态  0 初始化  1审核中  2审核不通过  3  审核通过
    public String auditState;
    //授权书编号
    public String operationField;
    //驳回原因
    public String rejectReason;
    /**
     * goodsInfo starts as an empty list, so an application with no goods loops zero times instead
     * of failing.
     */
    public List<GoodsBean> goodsInfo = new ArrayList<>();

    /**
     * price and count are BigDecimal, so their product stays exact, e.g. 12.50 × 3 = 37.50.
     */
    public static class GoodsBean {
        //商品是否不可用  0 可用  1不可用（当授权书申请商品不可一后，就不可以下单）
        public String state;
        //权书关联商品
        public String userAuthorizationSubId;
        //权书关联商品名
        public String goodsName;
        //单价
        public BigDecimal price;
        //购买数量
        public BigDecimal count;
    }
}
