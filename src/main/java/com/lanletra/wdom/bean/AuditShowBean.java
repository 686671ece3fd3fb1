package com.lanletra.wdom.bean;

import java.util.List;

public class AuditShowBean {

    //    auditId	String	审核记录ID	是
    //    type	String	类型	是	1:普通字段展示 2：大图展示 3:数组展示 4:title标题展示
    //    businessId	String	审核主id	是
    //    auditState	String	审核状态	是
    //    auditRemark	String	描述信息

    public String auditId;
    public String type;
    public String businessId;
    public String auditState;
    public String auditRemark;
    public List<ListBean> list1;


    /**
     * Unlike AuditBean.value, value here is a String, so amounts and images arrive as text.
     */
    public  static class ListBean{

    public String key; //字段
    public String type;// 1：内容 2：标题 3：金额格式 4：大图 5：数据
    public String value; // 字段展示内容
    }


    
}
