/*
 * Holds one user search hit: ids, names, avatar, phone and level text, plus the related user's
 * name with relaProp.
 */
package com.lanletra.wdom.bean;

public class SearchUserInfo {

    /**
     * distributorId : 984519648102326272
     * name :
     * nickName :
     * headImgUrl :
     * level : 分销商
     * relaProp : 0
     */

    public String distributorId;
    public String name;
    public String nickName;
    public String headImgUrl;
    public String tel;
    public String level;
    public String relaUserName;
    public String relaProp;
}
