/*
 * Holds one distributor's sales figures by part and the service fees on team and promotion sales,
 * with paging numbers kept in the same object.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesInfo implements Serializable {
    /**
     * distributorId : 938027932956966912
     * distributorLevel : 分销商
     * distributorSales : 0.00
     * teamSales : 0
     * promotionSales : 0.00
     * teamServiceFee : 0
     * promotionServiceFee : 0.00
     */

    public String distributorId;
    public String distributorName;
    public String nickName;
    public String distributorLevel;
    public String distributorAccount;
    public BigDecimal distributorSales;
    public BigDecimal teamSales;
    public BigDecimal promotionSales;
    public BigDecimal teamServiceFee;
    public BigDecimal promotionServiceFee;
    /**
     * pageNo and pageSize default to 0 if they are never set.
     */
    public int pageNo;
    public int pageSize;
}
