/*
 * Holds the superior's name and phone number, both plain strings.
 */
package com.lanletra.wdom.bean;

public class MySuperiorInfo {
    //我的上级名称
    public String superiorName;
    //我的上级手机号
    public String superiorTel;
}
