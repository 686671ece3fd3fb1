/*
 * Groups one business record with an ordered list of audit flow steps; both nested classes are
 * public-field holders with no logic.
 */
package com.lanletra.wdom.bean;

import java.math.BigDecimal;
import java.util.List;

public class AuditDetailInfo {

    public BusinessInfo businessInfo;
    /**
     * Steps keep whatever order the producer supplies; nothing here sorts them.
     */
    public List<AuditFlow> auditFlow;

    /**
     * One audit step, identified by its log id and serial number, with reviewer, time, result and
     * remark held as strings.
     */
    public static class AuditFlow {
        public String nodeState;
        public String businessAuditLogId;
        public String serialNo;
        public String name;
        public String userId;
        public String headUrl;
        public String logTime;
        public String auditResult;
        public String isApply;
        public String auditRemark;

    }

    /**
     * Bank details appear twice here, in company and in personal form, alongside withdrawal
     * fields; amounts use BigDecimal, and photo is a list of strings.
     */
    public static class BusinessInfo {
        public String withdrawCashBankName;
        public String companyLicenseUrl;
        public String companyAccountName;
        public String companyAccountNo;
        public String companyBank;
        public String personalAccountName;
        public String personalAccountNo;
        public String personalBank;

        public String applyAccount;
        public String auditCode;
        public BigDecimal withdrawCashAmount;
        public String name;
        public String applyId;
        public String applyName;
        public String orderCode;
        public BigDecimal amount;
        public String certificateNo;
        public String auditRemark;
        public String logTime;
        public List<String> photo;
        public String withdrawCashDepositBank;
        public String withdrawCashAccount;
        public String withdrawCashType;
        public BigDecimal availableAmount;
        public String oldAllianceName;
        public String newAllianceName;
        public String withdrawCashName;
        public String withdrawCashWay;
        public String withdrawCashCode;

    }
}
