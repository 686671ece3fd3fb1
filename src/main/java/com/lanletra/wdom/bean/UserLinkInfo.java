/*
 * Data holder for a linked user's name, head image, distributor ID and nickname.
 */
package com.lanletra.wdom.bean;

public class UserLinkInfo {

    public String name;
    public String headImgUrl;
    public String distributorId;
    public String nickName;
}
