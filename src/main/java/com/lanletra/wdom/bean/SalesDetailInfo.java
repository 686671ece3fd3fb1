/*
 * Holds per-goods sales broken into distributor, team and promotion parts, each with a count and
 * an amount. Service fees are kept for the team and promotion parts only.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;

public class SalesDetailInfo {
    /**
         * goodsId : 950037107724763136
         * goodsName : 婴儿啥
         * goodsCode : 07
         * distributorNum : 1
         * distributorSales : 1.00
         * teamNum : 0
         * teamSales : 0.00
         * promotionNum : 0
         * promotionSales : 0.00
         * teamServiceFee : 0.00
         * promotionServiceFee : 0.00
         */

        public String goodsId;
        public String goodsName;
        public String goodsCode;
        /**
         * The counts are BigDecimal like the amounts, and nothing here adds the parts into a
         * total.
         */
        public BigDecimal distributorNum;
        public BigDecimal distributorSales;
        public BigDecimal teamNum;
        public BigDecimal teamSales;
        public BigDecimal promotionNum;
        public BigDecimal promotionSales;
        public BigDecimal teamServiceFee;
        public BigDecimal promotionServiceFee;

}
