/*
 * Holds one card configuration record linking a card goods item to a user, with audit fields for
 * who and when. The enabled and state flags are both Strings.
 */
package com.lanletra.wdom.bean;

public class MilkConfigurationInfo {
    public String cardGoodsName;
    public String deleteTime;
    public String createTime;
    public String updateUser;
    public String remark;
    public String cardGoodsId;
    public String cardConfigId;
    public String deleteUser;
    /**
     * enabled : 是否可用
     * state : 状态
     */
    public String enabled;
    public String state;

    public String updateTime;
    public String userId;
    public String createUser;

}
