/*
 * A list of invited members together with a current time and a limit time, both strings.
 */
package com.lanletra.wdom.bean;

import java.util.List;

/**
 * 邀请的On条人
 */
public class FindMyInvitationMemberWithinUpgradeInfo {
    public List<FindMyInvitationMemberInfo> memberList;
    public String nowTime;
    public String limitTime;
}
