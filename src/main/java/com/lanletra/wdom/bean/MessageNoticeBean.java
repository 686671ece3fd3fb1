/*
 * Holds one message notice: ids, type codes, title, content, picture and image list, sender and
 * recipient data, audit state, delivery target, read flag and creation time. Every field is
 * private, with a plain getter and setter that pass values through without checks. The code
 * meanings for type, delivery target and read state appear only in the field comments, and the
 * class never interprets them.
 */
package com.lanletra.wdom.bean;

import java.util.ArrayList;

/**
 * 消息通知的bean
 */
public class MessageNoticeBean {

    /**
     * mailId names the message itself, and userMailRelaId names its link to one user. A read flag
     * or other per-user change therefore belongs with the second id.
     */
    private String mailId;
    private String userMailRelaId;
    /**
     * The category codes here are six-digit strings, while mailCategoryType uses single-digit
     * codes, so the two fields should not be mixed.
     */
    private String mailStringType;  //012010：系统消息,012040：审核消息
    private String mailCategoryType;//通知类型  1、公告--客户端可跳转  2、资讯--客户端可跳 3、交易通知--客户端可跳转 4、系统通知  5 ：自动发货
    private String mailTitle;
    private String mailPictureUrl;
    /**
     * What this id refers to depends on mailCategoryType. For category 3 (audit) it is an
     * authorization id, so readers must check the category before using it.
     */
    private String mailLinkCode;//业务对应id 在这里也就是如3 审核的时候就是授权书id
    private String mailContent;
    private String mailDate;
    /**
     * A single String despite its name, so any splitting into separate user ids happens outside.
     */
    private String userIdList;
    private String mailAuthor;
    private String userId;
    private String userType;
    private String jobExecTime;
    private String auditState;
    private String messageTo;  //发送到什么地方 010010：发送到会员客户端； 010020：发送到网站； 010030：发送到电子邮箱； 010040：桌面信息
    /**
     * Compare it as a string, for example "010020" means read. An unset flag is null and matches
     * neither value.
     */
    private String readFlag;         //是否已读      010010：未读；010020：已读
    /**
     * A long timestamp, unlike the String mailDate and jobExecTime. An unset value reads as 0.
     */
    private long createTime;         //时间戳
    /**
     * Null until setImgList is called, so callers iterating it must handle null.
     */
    private ArrayList<String> imgList;

    public String getAuditState() {
        return auditState;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object too.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getUserMailRelaId() {
        return userMailRelaId;
    }

    public void setUserMailRelaId(String userMailRelaId) {
        this.userMailRelaId = userMailRelaId;
    }

    public String getMailStringType() {
        return mailStringType;
    }

    public void setMailStringType(String mailStringType) {
        this.mailStringType = mailStringType;
    }

    public String getMailCategoryType() {
        return mailCategoryType;
    }

    public void setMailCategoryType(String mailCategoryType) {
        this.mailCategoryType = mailCategoryType;
    }

    public String getMailTitle() {
        return mailTitle;
    }

    public void setMailTitle(String mailTitle) {
        this.mailTitle = mailTitle;
    }

    public String getMailPictureUrl() {
        return mailPictureUrl;
    }

    public void setMailPictureUrl(String mailPictureUrl) {
        this.mailPictureUrl = mailPictureUrl;
    }

    public String getMailLinkCode() {
        return mailLinkCode;
    }

    public void setMailLinkCode(String mailLinkCode) {
        this.mailLinkCode = mailLinkCode;
    }

    public String getMailContent() {
        return mailContent;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
    }

    public String getMailDate() {
        return mailDate;
    }

    public void setMailDate(String mailDate) {
        this.mailDate = mailDate;
    }

    public String getMailAuthor() {
        return mailAuthor;
    }

    public void setMailAuthor(String mailAuthor) {
        this.mailAuthor = mailAuthor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMessageTo() {
        return messageTo;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }

    public String getJobExecTime() {
        return jobExecTime;
    }

    public void setJobExecTime(String jobExecTime) {
        this.jobExecTime = jobExecTime;
    }
}
