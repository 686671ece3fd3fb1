package com.lanletra.wdom.bean;

public class AuditShowReq {

    /**
     * Both are ints, so they read 0 unless set.
     */
    public int pageNo, pageSize;
    public String auditConfigurationCode;//审核编码
    public String businessAuditLogId; //审核记录ID
    public String auditResult; //审核状态：0 待审核 1 已通过，2 已拒绝 3 已撤销
    public String beginTime;
    public String endTime;

}
