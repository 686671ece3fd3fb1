/*
 * Address fields: the full address string, phone, name, region, province and city.
 */
package com.lanletra.wdom.bean;

public class GetAddrInfo {

    public String addrStr;
    public String tel;
    public String name;
    public String region;
    public String province;
    public String city;
}
