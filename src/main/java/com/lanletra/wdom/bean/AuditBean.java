package com.lanletra.wdom.bean;

import java.io.Serializable;

public class AuditBean implements Serializable {
    public String key; //字段
    public String type;// 1：内容 -1 ：标题 3：金额格式 4：大图 5：数据口 6：日期格式
    /**
     * value is an Object because what it holds depends on type: a string, a list or a bean.
     */
    public Object value; // 字段展示内容//1,2,3：string 4：list 5:bean
}
