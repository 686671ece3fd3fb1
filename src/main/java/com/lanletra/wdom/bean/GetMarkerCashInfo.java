package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class GetMarkerCashInfo {

    public BigDecimal cashAmount;//分销商总共提现总共金额
    public BigDecimal availableMarketFee;//可用市场费//未增加
    public String sourceAccountId;
    /**
     * An absent value reads 0, which matches neither 1 nor 2.
     */
    public int realNameState; //  (1 未认证  2通过)
    public List<CashMarketBean> cashMarketList;
    public List<DeductMarketFeeBean> deductMarketFeeList;

    public static class DeductMarketFeeBean {
        public BigDecimal deductTotalFee;
        public String createTime;
        public String remark; //说明
    }

    public static class CashMarketBean {
        public BigDecimal withdrawCashAmount;
        public String applyTime; /**申请时间**/
        /**
         * The two code schemes noted below differ, for example "3" means revoked in the first and
         * withdrawn in the second, so the same text can mean different states.
         */
        public String withdrawCashState; /** 下单审核 存：0 待审核 1 已通过，2 已拒绝，3 已撤销 4 申请人操作 5 已撤回 6  已回款撤销
         2.0  0 待审核 1 审核通过 2 审核未通过 3已撤回  4已撤销**/
        public String handleTime;
    }
}
