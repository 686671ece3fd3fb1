/*
 * Data holder for one alliance name change request: old and new names, apply time, audit state,
 * remark and owning user.
 */
package com.lanletra.wdom.bean;

public class UnionModel {

    public String applyTime;
    public String auditState;
    public String newAllianceName;
    public String oldAllianceName;
    public String remark;
    public String state;
    public String userId;
    public String allianceInfoAuthId;
}
