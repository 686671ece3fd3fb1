/*
 * Describes one member level; isExpand is mutable view state, false by default.
 */
package com.lanletra.wdom.bean;

public class MemberModel {

    public String level;
    public String state;
    public String title;
    public String memberReq;
    public String reqTitle;
    public String descTitle;
    public String memberDesc;
    public boolean isExpand;
}
