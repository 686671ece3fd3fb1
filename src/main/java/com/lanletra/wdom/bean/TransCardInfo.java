/*
 * Data holder pairing a virtual package ID with a phone number.
 */
package com.lanletra.wdom.bean;

public class TransCardInfo {

    public String virtualPackageId;
    public String tel;
}
