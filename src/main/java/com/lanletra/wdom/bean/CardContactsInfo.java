/*
 * Contact summary for one distributor, with an end time as a long and counts of all cards and of
 * valid cards.
 */
package com.lanletra.wdom.bean;

public class CardContactsInfo {
    public String name;
    public String distributorId;
    public String headImgUrl;
    public String nickName;
    public long endTime;
    public int allCardCount;
    public int validCardCount;
}
