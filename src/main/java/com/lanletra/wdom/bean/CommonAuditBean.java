package com.lanletra.wdom.bean;

import java.util.ArrayList;
import java.util.List;

public class CommonAuditBean {



    //    auditId	String	审核记录ID	是
    //    list1		固定表区内容
    //    type	String	审核状态	是	1:普通字段展示 2：大图展示 3:数组展示
    //    businessId	String	审核主id	是
    //    auditRemark	String	描述信息
    //    list2		数组表区内容
    //    list3		固定明细区内容
    //    auditState	String	移交下级提示信息(0为不可移交)

    public String auditId;
    public String type;
    public String businessId;
    public String auditRemark;
    /**
     * The lists start empty rather than null, so a new instance can be iterated without a null
     * check.
     */
    public List<ListBean> list1 = new ArrayList<>();
    /**
     * Each element of list2 is one row, and each row is its own list of key/type/value cells.
     */
    public List<List<ListBean>> list2 = new ArrayList<>();
    public List<String> list3 = new ArrayList<>();
    public String auditState;
    public String list2Value;
    public String list3Value;

    public static class ListBean {
        public String key;
        public String type;
        public String value;
    }
}
