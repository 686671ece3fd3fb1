/*
 * Carries the current user's profile as read-only strings. Nothing here sets the fields, so any
 * value not filled from outside stays null.
 */
package com.lanletra.wdom.bean;

/**
 * Profile of the current user. sex is a code: "1" male, "2" female.
 */
public class GetUserInfo {

    private String userAccount;
    private String nickName;
    private String fullName;
    private String headImageUrl;
    /**
     * Compare this code with equals, not ==, since it is a String.
     */
    private String sex;
    private String birthday;

    public String getUserAccount() {
        return userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
