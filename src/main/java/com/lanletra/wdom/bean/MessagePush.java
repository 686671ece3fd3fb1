/*
 * Holds an audit code and its display name, both plain strings.
 */
package com.lanletra.wdom.bean;

public class MessagePush {
    public String auditCode;
    //审批名称
    public String auditName;

}
