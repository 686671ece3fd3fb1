package com.lanletra.wdom.bean;

/**
 * The logged-in user, stored as JSON under "user" in the "ccs" prefs. role holds the role codes,
 * matched by substring.
 */
public class UserInfo {

    private String token;
    private String userId;
    private String userName;
    private String userAccount;
    private String role;
    private String authState;
    private String authEndDate;
    private String wechatNickname;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getRole() {
        return role;
    }

    public String getAuthState() {
        return authState;
    }

    public String getAuthEndDate() {
        return authEndDate;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }
}
