/*
 * Two lists: consumed goods with total amount and count, and cart views with status and last time.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ConsumptionHistoryInfo implements Serializable {
    public List<ConsumeHistoryInfo> consumeHistoryList;
    public List<CartViewInfo> cartViewList;

    /**
     * Serializable like the outer class, since default Java serialization of the outer object also
     * writes each list element.
     */
    public static class ConsumeHistoryInfo implements Serializable {
        public String goodsCode;
        public String goodsName;
        public String pictureUrl;
        public BigDecimal totalAmount;
        public String totalCount;
    }

    public static class CartViewInfo implements Serializable {
        public String goodsId;
        public String goodsName;
        public String pictureUrl;
        public String status;
        public String lastTime;
    }

}
