/*
 * Serializable summary of one audit item, so it can go where Java serialization is needed; amounts
 * are BigDecimal and identifiers are strings.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AuditInfo implements Serializable {
    public String businessId;
    public String auditCode;
    public String orderCode;
    public String name;/**审核名称**/
    public String applyAccount;
    public String applyName;
    public BigDecimal withdrawCashAmount;/**金额**/
    public String withdrawCashType;
    public BigDecimal amount;
    public String certificateNo;
}
