/*
 * Data holder for a member list entry. It holds user, referrer and hierarchy IDs and names, and
 * gives role, state and end time as display strings.
 */
package com.lanletra.wdom.bean;

public class SystemMemberInfo {

    public String userId;
    public String nickName;
    public String companyName;
    public String headImageUrl;
    public String hierarchicalUserId;
    public String hierarchicalUserName;
    public String roleStr;
    public String recommendUserName;
    public String recommendUserId;
    public String userAccount;
    public String stateStr;
    public String endTimeStr;
    public String roleCodes;
    public String fullName;

}
