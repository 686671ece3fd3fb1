package com.lanletra.wdom.bean;

/**
 * One enum entry of notice type. The sample shows every column arriving as a string, disabled and
 * dispNo included.
 */
public class NoticeType {

    /**
     * enumId : 1075387808708145153
     * disabled : 0
     * typeName : NOTICETYPE
     * type : t_maintain_notice
     * value : 政策公告
     * code : PolicyNotice
     * dispNo : 1
     * updateTime : 2018-12-14 14:51:42
     * createTime : 2018-12-14 14:51:42
     * state : 1
     */

    public String enumId;
    public String disabled;
    public String typeName;
    public String type;
    public String value;
    public String code;
    public String name;
    public String dispNo;
    public String updateTime;
    public String createTime;
    public String state;

    /**
     * Not in the sample payload, so it is null unless the server sends it.
     */
    public String remark;//用于备注，在系统公告类型改成业务类型
    /**
     * Not in the sample payload. It defaults to false.
     */
    public boolean isChoose;

}
