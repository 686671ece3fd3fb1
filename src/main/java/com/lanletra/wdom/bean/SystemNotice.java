/*
 * Data holder for a system notice and its ordered pictures. Both the notice and PicInfo implement
 * Serializable, so a notice together with its picture list can be written by Java serialization.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemNotice implements Serializable {

    public String noticeId;
    public String noticeContent;
    public String state;
    public String noticeTitle;
    public String sendTime;
    public String createTime;
    public String updateTime;
    public String noticeTypeStr;
    public String noticeState;
    public String noticeType;
    public String recipient;
    public String isDefaultTime;
    /**
     * Starts as an empty list, so a freshly built notice can be iterated without a null check.
     * Assigning the field replaces that list.
     */
    public List<PicInfo> picList = new ArrayList<>();

    /**
     * PicInfo must be Serializable as well. Otherwise serializing a notice whose list holds
     * pictures throws NotSerializableException.
     */
    public static class PicInfo implements Serializable{

        public String dispNo;
        public String noticePicId;
        public String noticeId;
        public String picUrl;
    }
}
