/*
 * Holds the stock summary thresholds for one SKU plus its per-batch inventory rows.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class SkuDetailInfo {


    /**
     * soldOutNum : 1
     * warningNum : 10
     * inventoryVOList : [{"doomsday":"2018-07-20","inventoryId":"1","putInTime":"2018-04-20","actualNum":"20","lockNum":"10","purchaseBatchCode":"1","availableNum":"10","productionDate":"2018-06-20"}]
     */

    public BigDecimal soldOutNum;
    /**
     * Both counts may be null when they are absent.
     */
    public BigDecimal warningNum;
    public List<InventoryModel> inventoryVOList;



    /**
     * Quantities are BigDecimal and dates are strings. availableNum is stored, not computed from
     * actualNum and lockNum, so in the sample the 20 actual, 10 locked and 10 available are each
     * read as given.
     */
    public static class InventoryModel {
        /**
         * doomsday : 2018-07-20  到期时间
         * inventoryId : 1
         * putInTime : 2018-04-20   存入日期
         * actualNum : 20   库存数量
         * lockNum : 10   锁定库存
         * purchaseBatchCode : 1   批号
         * availableNum : 10  可售
         * productionDate : 2018-06-20   生产日期
         */

        public String doomsday;
        public String inventoryId;
        public String putInTime;
        public BigDecimal actualNum;
        public BigDecimal lockNum;
        public String purchaseBatchCode;
        public BigDecimal availableNum;
        public String productionDate;

    }
}
