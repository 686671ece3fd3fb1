/*
 * Data holder for one distributor in a user link, with level, name, head image, relation and ID as
 * strings.
 */
package com.lanletra.wdom.bean;

public class SystemUserLinkInfo {

    public String distributorLevel;
    public String distributorName;
    public String distributorHeadImg;
    public String distributorRelation;
    public String distributorId;
}
