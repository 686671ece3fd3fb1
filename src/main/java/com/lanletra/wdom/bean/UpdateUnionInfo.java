/*
 * Data holder carrying only the requested new alliance name.
 */
package com.lanletra.wdom.bean;

public class UpdateUnionInfo {

    public String newAllianceName;
}
