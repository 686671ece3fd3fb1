/*
 * Plain member profile holder; every field, times included, is a String.
 */
package com.lanletra.wdom.bean;

public class MemberDetailBean {
    public String firstTime;
    public String lastTime;
    public String name;
    public String level;
    public String joinTime;
    public String userType;
    public String tel;
}
