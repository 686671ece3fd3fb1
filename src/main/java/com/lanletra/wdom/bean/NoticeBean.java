package com.lanletra.wdom.bean;

import java.io.Serializable;

/**
 * One message category. It is passed between screens as an extra and sent back whole to set the
 * mute and top flags; mailCategoryType alone is set when marking a category read.
 */
public class NoticeBean implements Serializable {

    public String mailCategoryType;

    private String categoryType;
    private String categoryName;
    private String categoryPictureUrl;
    private String recentContent;
    private long recentTime;
    private int unreadCount;
    private int messageFree;    //免打扰 1开启
    private int isTop;          //置顶 1开启
    private String userName;
    private String userTel;

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPictureUrl() {
        return categoryPictureUrl;
    }

    public String getRecentContent() {
        return recentContent;
    }

    public long getRecentTime() {
        return recentTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getMessageFree() {
        return messageFree;
    }

    public void setMessageFree(int messageFree) {
        this.messageFree = messageFree;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }
}
