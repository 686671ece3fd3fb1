package com.lanletra.wdom.bean;

import java.util.List;

/**
 * 1：内容 -1 ：标题 3：除最后一个字段 都是普通格式 最后一个字段就是商家
 */
public class AuditDetailNewInfo {

    /**
     * businessInfo is a list of key/type/value rows rather than fixed fields, so a new row kind
     * needs no new field.
     */
    public List<BusinessInfo> businessInfo;
    public List<AuditFlow> auditFlow;

    public static class AuditFlow {
        public String nodeState; //节点状态0未开始1已完成2进行中3不通过
        public String businessAuditLogId;//id
        public String serialNo;//码用于无用户图标时识别哪个节点
        public String name;
        public String userId;//审核人id
        public String headUrl;//审核人头像
        public String logTime;//时间
        public String auditResult;//审核结果
        public String isApply;//当为2时为申请人
        public String auditRemark; // 描述

    }

    public static class BusinessInfo {
        public String type; //// -1：没有标题
        // 1,3,5：左边灰  4：字段展示换行  2,5：右边蓝 ，   3： "没有标签展示"  4：换行左边灰右边换行
        public Object value;
        public String key;
    }
}
