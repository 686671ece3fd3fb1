package com.lanletra.wdom.bean;

import java.math.BigDecimal;

/**
 * Audit action request. Codes are Strings, and the money fields are BigDecimal so the sums stay
 * exact.
 */
public class AuditReq {

    public String userId;
    public String businessAuditLogId;//审核记录id
    public String operateState;  //是否撤销
    public String auditResult;  /**审核结果 1同意 0拒绝**/
    public String auditRemark; /**描述**/
    public BigDecimal totalAmount;//总金额
    public BigDecimal reduceAmount;/**差额**/
    public BigDecimal auditInMoney;/**分销商未分差额打款金额**/
    public BigDecimal afterInMoney;/**分销商已分差额打款金额**/

}
