/*
 * Data holder for a member's year cards: name, phone, effective and about-to-expire counts as
 * strings, and the card list.
 */
package com.lanletra.wdom.bean;

import java.io.Serializable;
import java.util.List;

public class VIPInfo implements Serializable {

    public String name;
    public String effectiveCount;
    public String phoneNum;
    public String aboutExpireCount;
    public List<GetMyYearCardInfo> yearCardList;
}
